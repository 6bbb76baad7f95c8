// Stand-in for Umeng common (served jar fails JVM bytecode verification): receives the OAID.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
