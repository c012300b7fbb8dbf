// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.chat;

/**
 * Chat options; this stand-in keeps no server settings, so it has none.
 */
public class EMOptions {
}
