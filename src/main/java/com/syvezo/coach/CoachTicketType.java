package com.syvezo.coach;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * fetchTickets 的结果类型：车票列表。
 */
class CoachTicketType extends TypeToken<List<CoachTicket>> {
}
