package com.syvezo.coach;

import java.util.List;

/**
 * 客运网站分页结果中的一页。
 */
class CoachPage<T> {
	/** This page's number (from 1), set by the callback that asked for it. */
	int page;
	int pages;
	List<T> list;
}
