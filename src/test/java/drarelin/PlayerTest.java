/*
 * Starts one HttpServer on a free loopback port that serves, from memory, a WAV tone, an MP3 file,
 * a redirect, an immediate and a delayed 404, an endless stream and an ICY stream with inline
 * titles. Each test points a station at one of these paths, and a Recorder listener collects the
 * player's states, errors and titles, which waitFor polls. Several tests also build a
 * PlayerBarPanel and check its label, buttons and volume slider. The player is stopped after every
 * test so no stream outlives it.
 */
package drarelin;

import static drarelin.TestSupport.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import drarelin.audio.RadioPlayer;
import drarelin.audio.RadioPlayer.PlayerState;
import drarelin.dao.RadioStationDAO;
import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.panels.PlayerBarPanel;

/**
 * Playback against a local HTTP server; the sound card is the stand-in of stubs/asound.conf,
 * which the pom hands to the tests through ALSA_CONFIG_PATH.
 */
public class PlayerTest {

    /**
     * Number of audio bytes between two inline metadata blocks; it is both sent as the icy-metaint
     * header and used by withMetadata to place the blocks.
     */
    private static final int META_INT = 8192;
    private static HttpServer server;
    private static String base;

    /**
     * JUnit builds a new instance for each test method, so every test gets its own player and
     * recorder.
     */
    private final RadioPlayer player = new RadioPlayer();
    private final Recorder recorder = new Recorder();

    @BeforeClass
    public static void startServer() throws Exception {
        final byte[] wav = wav();
        final byte[] mp3 = readAll(PlayerTest.class.getResourceAsStream("/tone.mp3"));
        // Port 0 lets the system pick a free port, read back for base once the server has started;
        // a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wav", ex -> send(ex, wav, null));
        server.createContext("/mp3", ex -> send(ex, mp3, null));
        server.createContext("/held", ex -> {
            // A WAV header announcing more audio than the first two seconds, then silence as a
            // live stream goes on, until the player hangs up or 10 s pass.
            byte[] live = wav.clone();
            // Byte 40 holds the little-endian data chunk size in the canonical 44-byte WAV header;
            // a near-maximal value makes the player expect far more audio than is sent.
            ByteBuffer.wrap(live).order(ByteOrder.LITTLE_ENDIAN).putInt(40, Integer.MAX_VALUE - 64);
            // A length of 0 makes HttpServer send a chunked body of unknown length, as a live
            // stream does.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(live);
                for (int i = 0; i < 100; i++) {
                    // 1600 zero bytes every 100 ms is 16000 bytes a second: 8000 samples of 2
                    // bytes, the tone's real-time rate. The 100 rounds last about 10 s.
                    out.write(new byte[1600]);
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException playerHungUp) {
            }
        });
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().set("Location", "/wav");
            // A length of -1 sends the status with no body, so the player only gets the Location
            // header to follow.
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.createContext("/missing", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.createContext("/late-missing", ex -> {
            try {
                // The 500 ms delay makes the 404 arrive after the test has already moved to the
                // next station.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.createContext("/icy", ex -> {
            // Only a client that asks for inline metadata gets it.
            assertEquals("1", ex.getRequestHeaders().getFirst("Icy-MetaData"));
            send(ex, withMetadata(wav, "Premier titre", "Second titre"), String.valueOf(META_INT));
        });
        // Handlers need their own threads: without an executor they run one at a time, and the
        // endless /held handler would hold up the other paths.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @After
    public void stopPlayer() {
        // Stopping hangs up any open stream, which ends the /held loop through its IOException.
        player.stop();
    }

    @Test
    public void wavStreamPlays() throws Exception {
        play("/wav");
        waitFor(() -> recorder.states.contains(PlayerState.PLAYING));
        // Comparing the errors as a string makes a failure show the player's messages.
        assertEquals("[]", recorder.errors.toString());
    }

    @Test
    public void mp3StreamPlaysThroughTheMp3Decoder() throws Exception {
        play("/mp3");
        // Waiting for PLAYING or an error ends the wait early on failure, so the assertion reports
        // the message instead of a timeout.
        waitFor(() -> recorder.states.contains(PlayerState.PLAYING) || !recorder.errors.isEmpty());
        assertEquals("[]", recorder.errors.toString());
    }

    @Test
    public void redirectIsFollowed() throws Exception {
        play("/moved");
        waitFor(() -> recorder.states.contains(PlayerState.PLAYING) || !recorder.errors.isEmpty());
        assertEquals("[]", recorder.errors.toString());
    }

    @Test
    public void missingStreamGivesAnError() throws Exception {
        play("/missing");
        waitFor(() -> !recorder.errors.isEmpty());
        assertTrue(recorder.states.contains(PlayerState.ERROR));
        assertFalse(recorder.states.contains(PlayerState.PLAYING));
        // The message is passed as the assertion text so a mismatch shows what the player
        // reported.
        assertTrue(recorder.errors.get(0), recorder.errors.get(0).startsWith("Flux introuvable (HTTP 404)"));
    }

    @Test
    public void anAbandonedStationsLateErrorDoesNotReachTheNextOne() throws Exception {
        play("/late-missing");
        // Playing the next station without stopping replaces the first one while its request is
        // still waiting for the delayed 404.
        player.play(station("Suivante", "", "", "", base + "/held"));
        waitFor(() -> player.getState() == PlayerState.PLAYING);
        // The first station's 404 comes back meanwhile, from its cancelled stream.
        Thread.sleep(1500);
        // The condition is true at once; the call only drains what was queued on the Event
        // Dispatch Thread, so a late error would reach the recorder before the assertions.
        waitFor(() -> true);
        assertEquals(PlayerState.PLAYING, player.getState());
        assertEquals("[]", recorder.errors.toString());
    }

    @Test
    public void inlineTitlesReachThePlayerBar() throws Exception {
        // The bar is built on the same player before playback starts, so it receives the titles.
        PlayerBarPanel bar = new PlayerBarPanel(player, new RadioService(new RadioStationDAO(tempDataDir())));
        play("/icy");
        // withMetadata puts the two titles in the first two blocks and empty blocks after them;
        // the exact list proves that empty blocks yield no title.
        waitFor(() -> recorder.titles.size() == 2 && recorder.states.contains(PlayerState.PLAYING));
        assertEquals(Arrays.asList("Premier titre", "Second titre"), recorder.titles);
        assertEquals("[]", recorder.errors.toString());
        // The bar shows only the latest title, after its note prefix.
        waitFor(() -> "♪  Second titre".equals(label(bar, "♪.*").getText()));
    }

    @Test
    public void playerBarButtonPlaysTheStationHandedToItAndCountsTheListen() throws Exception {
        String dir = tempDataDir();
        RadioService service = new RadioService(new RadioStationDAO(dir));
        // save returns the station with its new id, which the listen count lookup below needs.
        RadioStation s = service.save(station("Radio locale", "France", "Jazz", "", base + "/wav"));
        PlayerBarPanel bar = new PlayerBarPanel(player, service);
        player.addListener(recorder);

        bar.setCurrentStation(s);
        button(bar, "▶  Lire").doClick();
        waitFor(() -> recorder.states.contains(PlayerState.PLAYING));
        // The count is read back from disk through a new DAO. The wait allows for the listen being
        // recorded after playback starts rather than at the click.
        waitFor(() -> new RadioStationDAO(dir).findById(s.getId()).getListenCount() == 1);
        assertEquals("Radio locale", label(bar, "Radio locale").getText());
    }

    @Test
    public void playerBarStopsReplaysTheLastStationAndSetsTheVolume() throws Exception {
        PlayerBarPanel bar = new PlayerBarPanel(player, new RadioService(new RadioStationDAO(tempDataDir())));
        AbstractButton playStop = button(bar, "▶  Lire");
        play("/held");
        // The bar follows a player it did not start itself, switching its button to Stop once
        // playback runs.
        waitFor(() -> "■  Stop".equals(playStop.getText()));

        // The state is checked right after the click, so stopping takes effect before doClick
        // returns; the button label changes later, hence the wait.
        playStop.doClick();
        assertEquals(PlayerState.STOPPED, player.getState());
        waitFor(() -> "▶  Relancer".equals(playStop.getText()));
        // The station started outside the bar is the one the button plays again.
        playStop.doClick();
        waitFor(() -> "■  Stop".equals(playStop.getText()) && player.getState() == PlayerState.PLAYING);
        assertEquals(base + "/held", player.getCurrentStation().getStreamUrl());

        // A slider value of 35 becomes a volume of 0.35.
        find(bar, JSlider.class).get(0).setValue(35);
        assertEquals(0.35f, player.getVolume(), 1e-6f);
        // Muting keeps the volume setting, so unmuting can restore it.
        button(bar, "Vol").doClick();
        assertTrue(player.isMuted());
        assertEquals(0.35f, player.getVolume(), 1e-6f);
        assertEquals("[]", recorder.errors.toString());
    }

    // ── Helpers ──────────────────────────────────────────────────

    private void play(String path) {
        // The recorder is added on every call, so each test calls this once.
        player.addListener(recorder);
        player.play(station("Test", "", "", "", base + path));
    }

    /**
     * The callbacks arrive on player or Event Dispatch threads while the test thread reads the
     * lists, so copy-on-write lists let both sides work without locks.
     */
    private static class Recorder implements RadioPlayer.PlayerListener {
        final List<PlayerState> states = new CopyOnWriteArrayList<>();
        final List<String> errors = new CopyOnWriteArrayList<>();
        final List<String> titles = new CopyOnWriteArrayList<>();
        public void onStateChanged(PlayerState state) { states.add(state); }
        public void onStationChanged(RadioStation station) { }
        public void onError(String message) { errors.add(message); }
        public void onMetadata(String title) { titles.add(title); }
    }

    /**
     * With a null metaInt no icy-metaint header is sent. The body length is fixed in advance, and
     * a hang-up while writing is swallowed.
     */
    private static void send(HttpExchange ex, byte[] body, String metaInt) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        if (metaInt != null) ex.getResponseHeaders().set("icy-metaint", metaInt);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        } catch (IOException playerHungUp) {
            // The player closes the stream when a test stops it.
        }
    }

    /** Two seconds of a 440 Hz tone, 8 kHz mono 16 bits, as a WAV file. */
    private static byte[] wav() throws IOException {
        // 8000 Hz, 16-bit, mono, signed, little-endian.
        AudioFormat fmt = new AudioFormat(8000, 16, 1, true, false);
        // 32000 bytes are 16000 samples of 2 bytes: two seconds at 8000 Hz.
        byte[] pcm = new byte[32000];
        for (int i = 0; i < pcm.length / 2; i++) {
            // An amplitude of 8000 stays well inside the 16-bit range of ±32767.
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000));
            // Low byte first, matching the little-endian format above.
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The length is given in frames: 32000 bytes / 2 bytes per mono frame = 16000.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), fmt, pcm.length / 2),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /** The audio with a metadata block after every META_INT bytes: the titles, then empty ones. */
    private static byte[] withMetadata(byte[] audio, String... titles) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The last audio chunk may be shorter than META_INT, and a metadata block still follows
        // it.
        for (int off = 0, block = 0; off < audio.length; off += META_INT, block++) {
            out.write(audio, off, Math.min(META_INT, audio.length - off));
            byte[] text = block < titles.length
                    ? ("StreamTitle='" + titles[block] + "';").getBytes(StandardCharsets.UTF_8) : new byte[0];
            // The ICY length byte counts 16-byte units, rounded up. "StreamTitle='Premier titre';"
            // is 28 bytes, giving (28 + 15) / 16 = 2 units, written as 32 bytes padded with zeros.
            // An empty block gives 0 and writes only the length byte.
            int size = (text.length + 15) / 16;
            out.write(size);
            out.write(Arrays.copyOf(text, size * 16), 0, size * 16);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until end of stream, as many bytes at a time as the stream returns.
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
