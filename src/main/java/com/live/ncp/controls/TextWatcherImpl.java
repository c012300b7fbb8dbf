package com.live.ncp.controls;

import com.live.ncp.controls.wiget.listener.CustomizedTextWatcher;

/**
 * TextWatcher with empty bodies: CustomizedTextWatcher under the name OrderConfirmActivity uses.
 */
public abstract class TextWatcherImpl extends CustomizedTextWatcher {
}
