/*
 * Holds no fields; MainActivity passes a fresh instance to SdkApi.init.
 */
package com.callaren.common.entity;

public class MrInitEntity {
}
