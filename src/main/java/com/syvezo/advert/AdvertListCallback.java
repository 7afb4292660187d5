/*
 * Handler for the advert list request that replaces all locally stored adverts with the returned
 * list. Clearing first removes adverts that are absent from the reply. Errors are ignored, so the
 * old adverts stay in place.
 */
package com.syvezo.advert;

import com.syvezo.advert.model.AdvertInfo;
import com.syvezo.common.net.http.RestResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 广告列表请求的响应处理器。
 */
class AdvertListCallback extends RestResponseHandler {
	AdvertListCallback(Type returnType) {
		super(returnType);
	}

	@Override
	public void handleResult(Object data) {
		List<AdvertInfo> result = (List<AdvertInfo>) data;
		AdvertManager.clearAdverts();
		AdvertManager.saveAdverts(result);
	}

	@Override
	public void handleError(Throwable error, String content) {
	}
}
