/*
 * What an add-device answer's data parses into; it keeps DeviceItem's fields unchanged.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class AddData extends DeviceItem {
}
