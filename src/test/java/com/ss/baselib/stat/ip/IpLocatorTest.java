/*
 * Tests IpLocator.lookupCountry against the local servers that StandinServers starts. A failed
 * lookup answers false and stores no country. A located address stores the lower-cased country
 * code, the timezone and the user country, sends IpLocator.API_KEY, posts a GetCashoutUserData
 * message to the game and uploads a get_country_result stat. Once a code is stored, a later lookup
 * answers true without a new request to the server.
 */
package com.ss.baselib.stat.ip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.baselib.storage.AppSettings;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandinServers;
import standin.StatServer;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class IpLocatorTest {

    /**
     * The answer may come on another thread, so the list is a copy-on-write list that both threads
     * can use.
     */
    private final List<Boolean> answers = new CopyOnWriteArrayList<>();

    /**
     * Clears the earlier answers, starts a lookup, blocks until the first answer arrives and
     * returns it.
     */
    private boolean lookUp() {
        answers.clear();
        IpLocator.getInstance().lookupCountry(answers::add);
        Waits.until(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /**
     * Looks only at messages from index from onward, so messages sent before this lookup are not
     * counted.
     */
    private static boolean toldGame(int from) {
        for (String[] m : UnityPlayer.messages.subList(from, UnityPlayer.messages.size())) {
            if (m[0].equals("MainThreadHandler") && m[1].equals("GetCashoutUserData")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void countryIsStoredReportedToStatsAndGameOrTheFailureAnswered() throws Exception {
        StandinServers servers = StandinServers.start();
        // Waits for the startup uploads to finish first, so the stats checked later come from this
        // lookup.
        Waits.quiet(servers.stat);
        AppSettings settings = AppSettings.getInstance();
        // Removing the stored code makes the first lookup really query the server; commit writes
        // synchronously before the lookup reads it.
        settings.getPreferences().edit().remove(AppSettings.IP_COUNTRY_CODE_KEY).commit();

        servers.ip.clearLocation();
        assertEquals(false, lookUp());
        assertEquals("", settings.getString(AppSettings.IP_COUNTRY_CODE_KEY, ""));

        servers.ip.setLocation("DE", "Germany", "Europe/Berlin");
        int messages = UnityPlayer.messages.size();
        assertEquals(true, lookUp());
        // The server answered "DE", and it is stored lower-cased as "de".
        assertEquals("de", settings.getString(AppSettings.IP_COUNTRY_CODE_KEY, ""));
        assertEquals("Europe/Berlin", settings.getString(AppSettings.TIMEZONE_KEY, ""));
        assertEquals("de", settings.getString(AppSettings.USER_COUNTRY_KEY, ""));
        // The key is read from the latest request the IP server received.
        assertEquals(IpLocator.API_KEY, servers.ip.keys.get(servers.ip.keys.size() - 1));
        Waits.until(() -> toldGame(messages));
        Waits.until(() -> !countryResults(servers.stat).isEmpty());
        JsonObject stat = countryResults(servers.stat).get(0);
        assertEquals("de", stat.get("entrance").getAsString());
        assertEquals("de", stat.get("country").getAsString());

        // once known, the country is not looked up again
        int lookups = servers.ip.keys.size();
        assertTrue(lookUp());
        // The request count is unchanged, so the stored code answered the lookup.
        assertEquals(lookups, servers.ip.keys.size());
    }

    /**
     * Parses each body sent to the collect endpoint and keeps only the get_country_result events.
     */
    private static List<JsonObject> countryResults(StatServer server) {
        List<JsonObject> list = new CopyOnWriteArrayList<>();
        for (StatServer.Received r : server.received(StatServer.STAT_COLLECT)) {
            JsonObject stat = JsonParser.parseString(r.body).getAsJsonObject();
            if (stat.get("event").getAsString().equals("get_country_result")) {
                list.add(stat);
            }
        }
        return list;
    }
}
