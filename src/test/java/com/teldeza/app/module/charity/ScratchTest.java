package com.teldeza.app.module.charity;

import org.junit.Test;

public class ScratchTest extends CharityTest {
    @Test
    public void debug() {
        long t0 = System.currentTimeMillis();
        charityTab();
        System.out.println("tab " + (System.currentTimeMillis() - t0) + " calls " + server.calls() + " count " + list.getAdapter().getCount() + " children " + list.getChildCount() + " h " + list.getHeight());
        advance(20);
        System.out.println("children " + list.getChildCount() + " h " + list.getHeight() + " refreshing " + refreshing());
        pull();
        System.out.println("after pull " + (System.currentTimeMillis() - t0) + " calls " + server.calls() + " refreshing " + refreshing());
        advance(1000);
        System.out.println("after pull " + (System.currentTimeMillis() - t0) + " calls " + server.calls() + " refreshing " + refreshing());
    }
}
