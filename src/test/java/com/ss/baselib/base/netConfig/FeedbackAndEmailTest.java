/*
 * Sends feedback and email requests through UnityTool to StatServer. It checks both the listener's
 * answer and what the server received: the method, the body's content, the email query value and
 * the mobile field. Each helper clears the answers, makes the call and blocks in Waits.until for
 * the first answer. It then joins the answers with commas, so a single answer comes back as plain
 * text. Setup waits for the server to go quiet before clearing it, so requests from the app's
 * start are not counted.
 */
package com.ss.baselib.base.netConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonParser;
import com.ss.baselib.base.unity.UnityTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandinServers;
import standin.StatServer;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndEmailTest {

    private static final String FEEDBACK = "rest/v1/feedback";
    private static final String EMAIL = "rest/v1/email";

    private StatServer server;
    /**
     * The UnityTool callbacks add to this list while Waits.until polls it; the copy-on-write list
     * lets both touch it without locking.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    @Before
    public void letTheStartFinish() throws Exception {
        server = StandinServers.start().stat;
        // Waiting for quiet first means startup requests arrive before the clear rather than after
        // it.
        Waits.quiet(server);
        server.clear();
    }

    @After
    public void forgetAnswers() {
        server.clear();
    }

    private String feedback(String reason) {
        answers.clear();
        UnityTool.feedback(reason, success -> answers.add(String.valueOf(success)));
        Waits.until(() -> !answers.isEmpty());
        return String.join(",", answers);
    }

    private String email(String serverVersion) {
        answers.clear();
        UnityTool.email(serverVersion, (success, content) -> answers.add(success + ":" + content));
        Waits.until(() -> !answers.isEmpty());
        return String.join(",", answers);
    }

    @Test
    public void feedbackFromTheGameIsPostedAndAnswered() {
        assertEquals("true", feedback("too many ads"));

        // The first request received on the feedback path is the one this test sent.
        StatServer.Received request = server.received(FEEDBACK).get(0);
        assertEquals("POST", request.method);
        assertEquals("too many ads", JsonParser.parseString(request.body).getAsJsonObject().get("content").getAsString());
        assertNotNull(request.mobile);
    }

    @Test
    public void emailFromTheGameAnswersTheServersDecryptedContent() {
        server.setContent(EMAIL, "[{\"title\":\"Welcome\",\"coins\":100}]");

        // The listener is expected to get the server's content unchanged as text, and "7" is
        // expected as the email query value.
        assertEquals("true:[{\"title\":\"Welcome\",\"coins\":100}]", email("7"));

        StatServer.Received request = server.received(EMAIL).get(0);
        assertEquals("POST", request.method);
        assertEquals("7", request.query.get("email"));
        assertNotNull(request.mobile);
    }

    @Test
    public void refusalsAndFailuresAreAnsweredToTheListener() {
        server.setCode(FEEDBACK, 50001);
        // Code 50001 makes the listener answer false.
        assertEquals("false", feedback("crash on level 2"));
        // The next one request on the path fails at HTTP 200, and the listener again answers
        // false.
        server.failNext(FEEDBACK, 200, 1);
        assertEquals("false", feedback("crash on level 2"));

        server.setCode(EMAIL, 50001);
        // "false:" means the listener got an empty content string, not null, on refusal and on
        // failure alike.
        assertEquals("false:", email("7"));
        server.failNext(EMAIL, 200, 1);
        assertEquals("false:", email("7"));
    }
}
