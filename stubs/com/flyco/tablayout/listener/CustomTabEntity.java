// Stand-in for FlycoTabLayout (com.flyco.tablayout): only what this app calls, written from its callers.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
