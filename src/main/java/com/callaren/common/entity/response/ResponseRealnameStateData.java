/*
 * Holds no fields; SdkApi.queryRealNameInfo reports it.
 */
package com.callaren.common.entity.response;

public class ResponseRealnameStateData {
}
