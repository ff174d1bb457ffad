package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.baselib.storage.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import standin.StandinServers;
import standin.TimeServer;

@RunWith(RobolectricTestRunner.class)
public class ToolUtilTest {

    @Test
    public void netTimeComesFromTheTimeHost() throws Exception {
        TimeServer host = StandinServers.start().time;
        AppSettings settings = AppSettings.getInstance();
        // 0 means no network time yet; the loop polls every 50 ms, up to 200 times (10 seconds),
        // for the background fetch to store one.
        settings.putLong("key_net_timestamp", 0);
        int before = host.requests.get();
        long asked = System.currentTimeMillis();
        ToolUtil.getNetTime();
        for (int i = 0; i < 200 && settings.getLong("key_net_timestamp", 0) == 0; i++) {
            Thread.sleep(50);
        }
        long netTime = settings.getLong("key_net_timestamp", 0);
        assertTrue(host.requests.get() > before);
        // The Date header counts whole seconds.
        assertTrue(netTime > asked - 2000 && netTime <= System.currentTimeMillis());
        // The local timestamp is taken when the fetch finishes, so it cannot be earlier than
        // asked.
        assertTrue(settings.getLong("key_local_timestamp", 0) >= asked);
    }

    @Test
    public void aFailedNetTimeReadKeepsTheStoredPair() throws Exception {
        AppSettings settings = AppSettings.getInstance();
        settings.putLong("key_net_timestamp", 5000);
        settings.putLong("key_local_timestamp", 4000);
        String url = ToolUtil.netTimeUrl;
        // Opening and then closing a socket yields a port with nothing listening, so the fetch
        // fails at connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ToolUtil.netTimeUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        try {
            ToolUtil.getNetTime();
            // The sleep gives the background attempt time to fail before the stored pair is
            // checked.
            Thread.sleep(1000);
        } finally {
            ToolUtil.netTimeUrl = url;
        }
        assertEquals(5000, settings.getLong("key_net_timestamp", 0));
        assertEquals(4000, settings.getLong("key_local_timestamp", 0));
    }

    @Test
    public void sourceNamesFollowTheListOrder() {
        // The name holds both "google" and "unity", and the expected answer is google.
        assertEquals("google", ToolUtil.extractSourceName("Google AdMob via Unity"));
        assertEquals("unity", ToolUtil.extractSourceName("UnityAds"));
        assertEquals("mopub", ToolUtil.extractSourceName("com.mopub.mobileads.MoPub"));
        assertEquals(".othernet", ToolUtil.extractSourceName("com.mopub.OtherNet"));
        // null gives an empty string.
        assertEquals("", ToolUtil.extractSourceName(null));
    }

    @Test
    public void millionsGetAnMSuffixAndSmallerNumbersAreGrouped() {
        // 2,345,678 becomes 2.3M, while exactly 1,000,000 stays grouped, so the suffix starts only
        // above one million.
        assertEquals("2.3M", ToolUtil.formatNumNoDigitFloor(2_345_678));
        assertEquals("1,000,000", ToolUtil.formatNumNoDigitFloor(1_000_000));
        assertEquals("2.3M", ToolUtil.formatNumTwoDigitFloor(2_345_678f));
        assertEquals("2.5M", ToolUtil.formatNumTwoDigitFloor(2_500_000f));
        // Below a million the float version groups the thousands and keeps two decimals.
        assertEquals("1,234.57", ToolUtil.formatNumTwoDigitFloor(1234.567f));
    }
}
