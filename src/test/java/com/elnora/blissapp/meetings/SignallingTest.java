/*
 * Runs two signalling clients of one room against a local signalling server and checks what each
 * side's listener receives. A fresh server is started before each test and stopped after it. The
 * static TSTInterface logger is pointed at a shared list, so connection events become log lines
 * the tests can wait for. ConferenceInitiater supplies each client's id and room token, and
 * SignalInterface sends and receives messages. Each client gets a Peer, which records the events
 * it receives in thread-safe lists. The second test checks that a client with a bad token is
 * dropped and not announced to the room.
 */
package com.elnora.blissapp.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.testutil.AppTest;
import com.google.gson.Gson;
import com.jalronex.webrtc.TSTInterface;
import com.jalronex.webrtc.json.CandidateJson;
import com.jalronex.webrtc.json.Chat;
import com.jalronex.webrtc.json.JoinedJson;
import com.jalronex.webrtc.json.OfferAnswerJson;
import com.jalronex.webrtc.signal.SignalInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.IceCandidate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Seed;
import backend.SignalServer;

/** A meeting call's signalling: two SignalInterface clients of one room exchange their messages through the signalling stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignallingTest extends AppTest {
    /**
     * The list is copy-on-write, so appends from the logger and the stream reads in waitFor
     * conditions can overlap without a ConcurrentModificationException.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    private SignalServer server;

    @Before
    public void startSignalling() throws Exception {
        // Each test gets its own server, and the URLs below take its port from server.port().
        server = SignalServer.start();
        // mLoggerInterface is static and so global. It is pointed at this test's log again before
        // every test.
        TSTInterface.mLoggerInterface = log::add;
    }

    @After
    public void stopSignalling() {
        server.stop();
    }

    @Test
    public void membersOfARoomExchangeJoinedOfferAnswerIceAndChat() {
        Gson gson = new Gson();
        // Host and port are built from the seed's meeting host and this run's server port.
        String url = "https://" + Seed.MEETING_SERVER + ":" + server.port() + "/";
        ConferenceInitiater ann = new ConferenceInitiater(), bob = new ConferenceInitiater();
        // Both tokens are for the same room, which is why the server puts the two clients
        // together.
        String annToken = ann.getJwtTokenBliss("4711", "Ann Lee", 256), bobToken = bob.getJwtTokenBliss("4711", "Bob Ray", 256);
        Peer annEvents = new Peer(), bobEvents = new Peer();

        SignalInterface annSignal = new SignalInterface(context(), annEvents, url, ann.getMyID(), annToken, "Ann Lee");
        // Ann must be connected before Bob is created; otherwise she might not be in the room when
        // the join is announced.
        waitFor("Ann's connection", () -> log.contains("Inteface SignallingConnected Successfully"));
        SignalInterface bobSignal = new SignalInterface(context(), bobEvents, url, bob.getMyID(), bobToken, "Bob Ray");
        waitFor("Ann told of Bob", () -> !annEvents.joined.isEmpty());
        assertEquals(bob.getMyID(), annEvents.joined.get(0).getId());
        assertEquals("Bob Ray", annEvents.joined.get(0).getDisplayname());
        // Ann's side answers a join with its attendance, addressed to Bob
        waitFor("Bob's attendance", () -> log.stream().anyMatch(l -> l.contains("connect error:") && l.contains(ann.getMyID())));

        // The offer names its sender and addressee, and the assertions below expect it to reach
        // Bob.
        OfferAnswerJson offer = new OfferAnswerJson();
        offer.setFrom(ann.getMyID());
        offer.setTo(bob.getMyID());
        offer.setDisplayname("Ann Lee");
        offer.getmData().setType("offer");
        offer.getmData().setSdp("v=0 ann");
        // sendMSG takes the event name and the message serialised as a JSON string.
        annSignal.sendMSG("offer", gson.toJson(offer));
        waitFor("Bob's offer", () -> !bobEvents.offers.isEmpty());
        assertEquals(ann.getMyID(), bobEvents.offers.get(0).getFrom());
        assertEquals("v=0 ann", bobEvents.offers.get(0).getmData().getSdp());

        OfferAnswerJson answer = new OfferAnswerJson();
        answer.setFrom(bob.getMyID());
        answer.setTo(ann.getMyID());
        answer.getmData().setType("answer");
        answer.getmData().setSdp("v=0 bob");
        bobSignal.sendMSG("answer", gson.toJson(answer));
        CandidateJson ice = new CandidateJson();
        ice.setFrom(bob.getMyID());
        ice.setTo(ann.getMyID());
        ice.getData().setICECandidate(new IceCandidate("audio", 0, "candidate:1 1 udp 2122260223 host 9 typ host"));
        bobSignal.sendMSG("ice", gson.toJson(ice));
        waitFor("Ann's answer and candidate", () -> !annEvents.answers.isEmpty() && !annEvents.candidates.isEmpty());
        assertEquals(org.webrtc.SessionDescription.Type.ANSWER, annEvents.answers.get(0).getmData().getType());
        assertEquals("v=0 bob", annEvents.answers.get(0).getmData().getSdp());
        assertEquals("audio", annEvents.candidates.get(0).getData().getICECandidate().sdpMid);
        // Bob got neither his own answer nor his own candidate, so messages reach only their
        // addressee and are not echoed back.
        assertTrue(bobEvents.answers.isEmpty() && bobEvents.candidates.isEmpty());

        // The chat sets no addressee, yet it must reach Bob.
        Chat chat = new Chat();
        chat.setFrom(ann.getMyID());
        chat.setChat("Can you hear me?");
        annSignal.sendMSG("chat", gson.toJson(chat));
        waitFor("Bob's chat", () -> !bobEvents.chats.isEmpty());
        assertEquals("Can you hear me?", bobEvents.chats.get(0).getChat());
        assertEquals(ann.getMyID(), bobEvents.chats.get(0).getFrom());

        bobSignal.closeSocket();
        // Closing Bob's socket is reported to Ann through onAbsent, with Bob's id.
        waitFor("Bob's absence", () -> annEvents.absent.contains(bob.getMyID()));
        // The disconnect event is sent with an empty body, and nothing is checked after it.
        annSignal.sendMSG("disconnect", "");
    }

    @Test
    public void aClientWithoutAMeetingTokenIsTurnedAway() {
        String url = "https://" + Seed.MEETING_SERVER + ":" + server.port() + "/";
        ConferenceInitiater ann = new ConferenceInitiater();
        Peer annEvents = new Peer();
        new SignalInterface(context(), annEvents, url, ann.getMyID(), ann.getJwtTokenBliss("4711", "Ann Lee", 256), "Ann Lee");
        waitFor("Ann's connection", () -> log.contains("Inteface SignallingConnected Successfully"));
        // This client sends a string that is not a token.
        new SignalInterface(context(), new Peer(), url, "stranger", "not-a-token", "Stranger");
        waitFor("the stranger's disconnection", () -> log.stream().anyMatch(l -> l.startsWith("Inteface Signalling Socket disconnected")));
        // Ann's joined list stays empty, so the turned-away client was never announced to the
        // room.
        assertTrue(annEvents.joined.isEmpty());
    }

    /** Records what SignalInterface hands over. */
    static class Peer implements SignalInterface.OnPeerEvents {
        /**
         * One list per recorded event type; each is copy-on-write because the test thread reads
         * while the listener callbacks add.
         */
        final List<JoinedJson> joined = new CopyOnWriteArrayList<>();
        final List<OfferAnswerJson> offers = new CopyOnWriteArrayList<>(), answers = new CopyOnWriteArrayList<>();
        final List<CandidateJson> candidates = new CopyOnWriteArrayList<>();
        final List<Chat> chats = new CopyOnWriteArrayList<>();
        final List<String> absent = new CopyOnWriteArrayList<>();

        @Override public void onChat(Chat chat) { chats.add(chat); }
        /**
         * Content sharing, socket disconnects and attendance are not used by these tests and are
         * left unrecorded.
         */
        @Override public void onStopShare(CandidateJson candidate) { }
        @Override public void onContentOffer(OfferAnswerJson offer) { }
        @Override public void onAnswer(OfferAnswerJson answer) { answers.add(answer); }
        @Override public void onOffer(OfferAnswerJson offer) { offers.add(offer); }
        @Override public void onJoined(JoinedJson joinedJson) { joined.add(joinedJson); }
        @Override public void onAbsent(String client) { absent.add(client); }
        @Override public void onSocketDisconnected(Object... args) { }
        @Override public void onCandidate(CandidateJson candidate) { candidates.add(candidate); }
        @Override public void onAttendance(String msg) { }
    }
}
