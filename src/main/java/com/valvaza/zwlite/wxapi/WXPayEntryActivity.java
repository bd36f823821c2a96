package com.valvaza.zwlite.wxapi;

/**
 * Receives pay replies from the WeChat app; WXEntryActivity handles them.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
