/*
 * Search-by-serial answer data, with DeviceItem's fields under a type of its own.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class SearchDevice extends DeviceItem {
}
