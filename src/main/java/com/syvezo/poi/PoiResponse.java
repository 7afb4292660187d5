package com.syvezo.poi;

import com.syvezo.common.model.PoiInfo;

import java.util.List;

/**
 * The place search's answer: status 0 and one page of places, with the total of places found.
 */
class PoiResponse {
	int status;
	String message;
	int total;
	List<PoiInfo> results;
}
