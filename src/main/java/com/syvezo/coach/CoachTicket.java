package com.syvezo.coach;

/**
 * 车票：一条从出发站到到达站的线路在某日的班次汇总；orid、ardid、tid、tDate 用于查询它的班次。
 */
class CoachTicket {
	/** departure station id */
	String orid;
	/** the selling area's id */
	String ardid;
	/** arrival station id */
	String tid;
	String tDate;
	String routeName;
	int busCount;
	String price;
}
