/*
 * Sends two orgLogin requests through AccountApi to a StubServer that is started fresh for each
 * test, and checks what reaches the callback. startServer points the rapl.api.url system property
 * at the server before each test. stopServer removes the property and stops the server afterwards,
 * so no test sees another test's address. Each test waits on a CountDownLatch that either callback
 * releases, then makes its assertions on the test thread.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.callback.ApiResultCallback;
import app.util3.ResponseParser;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import network.ApiResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.galrelix.rapl.AppTest;

import stubs.backend.StubServer;

/**
 * One request through BaseApiClient (AccountApi.orgLogin) to the stand-in server, which ApiPath
 * reaches through the rapl.api.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApiClientRoundTripTest extends AppTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started before the property is set, so the property carries the address
        // the server actually reports.
        server = StubServer.start(0);
        System.setProperty("rapl.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so the process never keeps an address
        // that points at a stopped server.
        System.clearProperty("rapl.api.url");
        server.stop();
    }

    @Test
    public void organizationLookupAnswersFromTheStandInServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // AtomicReferences carry the results out of the anonymous callback, which can only capture
        // effectively final locals.
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        new AccountApi(context).orgLogin(new JSONObject().put("domain", "acme"), "acme",
                new ApiResultCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        reply.set(result);
                        done.countDown();
                    }

                    @Override
                    public void onFailure(Integer responseCode, String response) {
                        failure.set(responseCode + " " + response);
                        done.countDown();
                    }
                });

        // await returns false if no callback arrives within 20 seconds, which fails the test
        // instead of letting it hang.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Success is shown by two facts together: no failure was recorded, and a reply was.
        assertNull(failure.get());
        assertNotNull(reply.get());
        // ResponseParser turns the ApiResponse into the organization's JSON object. The assertions
        // expect it to echo the domain that was sent and to carry org_id 1.
        JSONObject org = ResponseParser.parseResponse(reply.get());
        assertEquals("acme", org.getString("domain"));
        assertEquals(1, org.getInt("org_id"));
    }

    @Test
    public void unknownOrganizationReachesOnFailureWithTheServerCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Integer> status = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        new AccountApi(context).orgLogin(new JSONObject().put("domain", "nobody"), "nobody",
                new ApiResultCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        // A success also releases the latch, so an unexpected success fails on the
                        // status assertion rather than by timing out.
                        done.countDown();
                    }

                    @Override
                    public void onFailure(Integer responseCode, String response) {
                        status.set(responseCode);
                        body.set(response);
                        done.countDown();
                    }
                });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The assertions expect onFailure to receive the HTTP 404 status as the code and the
        // body's JSON, including its code field, as the text.
        assertEquals(Integer.valueOf(404), status.get());
        assertEquals(1103, new JSONObject(body.get()).getInt("code"));
    }
}
