package drarelin.audio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.SwingUtilities;

import drarelin.model.RadioStation;

/**
 * Lecteur de flux radio HTTP / Icecast / Shoutcast.
 *
 * Stratégie de décodage :
 *  1. Tentative AudioSystem.getAudioInputStream(stream) directe
 *     → décodeurs SPI installés, puis conversion en PCM signé 16 bits.
 *  2. Si format non reconnu → message d'erreur explicite.
 *
 * Pour MP3 : placer les bibliothèques dans lib/ et les ajouter au classpath
 * (voir README.txt).
 */
public class RadioPlayer
{
    // ------------------------------------------------------------------
    // Interface listener
    // ------------------------------------------------------------------

    public interface PlayerListener
    {
        /**
         * Listeners are called on the Event Dispatch Thread for stream-thread events, and on the
         * caller's thread for play, stop and setVolume.
         */
        void onStateChanged(PlayerState state);
        void onStationChanged(RadioStation station);
        void onError(String message);
        void onMetadata(String title);
    }

    public enum PlayerState { STOPPED, BUFFERING, PLAYING, ERROR }

    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';", Pattern.DOTALL);

    // ------------------------------------------------------------------
    // Champs
    // ------------------------------------------------------------------

    private PlayerState   state         = PlayerState.STOPPED;
    private RadioStation  currentStation;
    private float         volume        = 0.8f;
    private boolean       muted         = false;
    private StreamThread  streamThread;
    private final List<PlayerListener> listeners = new ArrayList<>();
    private long          listenStartMs = 0;

    public void addListener(PlayerListener l)    { listeners.add(l); }
    public void removeListener(PlayerListener l) { listeners.remove(l); }

    private void notifyState()    { for (PlayerListener l : listeners) l.onStateChanged(state); }
    private void notifyStation()  { for (PlayerListener l : listeners) l.onStationChanged(currentStation); }
    private void notifyError(String msg) { for (PlayerListener l : listeners) l.onError(msg); }
    private void notifyMeta(String title){ for (PlayerListener l : listeners) l.onMetadata(title); }

    // ------------------------------------------------------------------
    // Contrôles publics
    // ------------------------------------------------------------------

    public void play(RadioStation station)
    {
        // Cancels any previous stream first, so at most one StreamThread exists. Listeners see
        // STOPPED, then the new station, then BUFFERING.
        stop();
        currentStation = station;
        notifyStation();
        state = PlayerState.BUFFERING;
        notifyState();
        listenStartMs = System.currentTimeMillis();

        streamThread = new StreamThread(station.getStreamUrl());
        // Daemon, so a read blocked on the network never keeps the JVM alive at exit.
        streamThread.setDaemon(true);
        streamThread.start();
    }

    public void stop()
    {
        if (streamThread != null)
        {
            // Closes the line and stream from this thread, which makes a blocked read in run()
            // fail or return, ending the loop.
            streamThread.cancel();
            streamThread = null;
        }
        listenStartMs = 0;
        state = PlayerState.STOPPED;
        notifyState();
    }

    public void setVolume(float v)
    {
        // Clamped to [0, 1]; for example, 1.4 becomes 1 and -0.2 becomes 0.
        volume = Math.max(0f, Math.min(1f, v));
        if (streamThread != null) streamThread.applyVolume(volume);
    }

    public void toggleMute()
    {
        muted = !muted;
        // Mute sends 0 to the line but keeps the stored volume, so unmuting restores the previous
        // level.
        if (streamThread != null) streamThread.applyVolume(muted ? 0f : volume);
    }

    public PlayerState  getState()       { return state; }
    public RadioStation getCurrentStation() { return currentStation; }
    public float        getVolume()      { return volume; }
    public boolean      isMuted()        { return muted; }

    public int getListenSeconds()
    {
        // 0 means no stream is active.
        if (listenStartMs <= 0) return 0;
        // Whole seconds, truncated; for example, 125,400 ms gives 125.
        return (int)((System.currentTimeMillis() - listenStartMs) / 1000);
    }

    // ------------------------------------------------------------------
    // Thread de streaming
    // ------------------------------------------------------------------

    private class StreamThread extends Thread
    {
        private final String url;
        /**
         * Volatile because cancel() clears it from another thread while run() polls it.
         */
        private volatile boolean running = true;
        private SourceDataLine line;
        private InputStream inputStream;

        StreamThread(String url) { this.url = url; }

        void cancel()
        {
            running = false;
            closeAll();
        }

        void applyVolume(float v)
        {
            // Read once: closeAll on the stream thread may clear the field meanwhile.
            SourceDataLine line = this.line;
            if (line == null) return;
            if (!line.isControlSupported(FloatControl.Type.MASTER_GAIN)) return;
            FloatControl gc = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
            // Linear to decibels: 1.0 gives 0 dB and 0.5 about -6 dB. Zero is floored at 0.0001,
            // which gives -80 dB, before clamping to the control's range.
            double db = Math.log10(Math.max(v, 0.0001)) * 20.0;
            gc.setValue((float) Math.max(gc.getMinimum(),
                                          Math.min(gc.getMaximum(), db)));
        }

        @Override
        public void run()
        {
            try
            {
                // ----------------------------------------------------------
                // 1. Ouvrir la connexion (suit les redirections jusqu'au flux réel)
                // ----------------------------------------------------------
                inputStream = openStream(url, 0);
                // null means openStream already posted the error.
                if (inputStream == null) return; // erreur déjà notifiée

                // ----------------------------------------------------------
                // 2. Déterminer le format source puis le convertir en PCM
                // ----------------------------------------------------------
                AudioFormat decodedFormat;
                AudioInputStream ais;

                try
                {
                    // Décodage direct via les SPI installés
                    AudioInputStream raw = AudioSystem.getAudioInputStream(inputStream);
                    AudioFormat base = raw.getFormat();

                    // On force un PCM signé 16 bits, même fréquence et canaux
                    float sr = base.getSampleRate() > 0 ? base.getSampleRate() : 44100;
                    int   ch = base.getChannels()   > 0 ? base.getChannels()   : 2;

                    // 16-bit little-endian PCM: 2 bytes per sample per channel. Stereo at 44100 Hz
                    // gives 4-byte frames and 176,400 bytes/s.
                    decodedFormat = new AudioFormat(
                        AudioFormat.Encoding.PCM_SIGNED,
                        sr, 16, ch, ch * 2, sr, false);

                    ais = AudioSystem.getAudioInputStream(decodedFormat, raw);
                }
                catch (UnsupportedAudioFileException uafe)
                {
                    notifyUnsupportedFormat();
                    return;
                }

                // ----------------------------------------------------------
                // 3. Ouvrir la ligne de sortie
                // ----------------------------------------------------------
                DataLine.Info info = new DataLine.Info(SourceDataLine.class, decodedFormat);
                line = (SourceDataLine) AudioSystem.getLine(info);
                // 65,536 bytes holds about 0.37 s at 44100 Hz stereo.
                line.open(decodedFormat, 65536);
                // Gain controls exist only once the line is open; this is set before start so the
                // first samples already play at the chosen level.
                applyVolume(muted ? 0f : volume);
                line.start();

                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        // A cancelled stream no longer speaks for the player.
                        if (!running) return;
                        state = PlayerState.PLAYING;
                        notifyState();
                    }
                });

                // ----------------------------------------------------------
                // 4. Boucle de pompage audio
                // ----------------------------------------------------------
                byte[] buf = new byte[8192];
                int n;
                // running is checked before each 8 KB chunk. read returns -1 when the server ends
                // the stream.
                while (running && (n = ais.read(buf, 0, buf.length)) != -1)
                    line.write(buf, 0, n);

            }
            catch (SocketTimeoutException e)
            {
                // These two are IOException subclasses and must be caught before it. After a
                // cancel, notifyErrorOnEdt drops them.
                notifyErrorOnEdt("Delai d'attente depasse — verifiez votre connexion.");
            }
            catch (UnknownHostException e)
            {
                notifyErrorOnEdt("Hote inconnu : " + e.getMessage());
            }
            catch (IOException e)
            {
                // After cancel(), closing the stream makes read throw; that is expected and not
                // reported.
                if (running) // ignorer les erreurs dues à l'annulation volontaire
                    notifyErrorOnEdt("Erreur reseau : " + e.getMessage());
            }
            catch (LineUnavailableException e)
            {
                notifyErrorOnEdt("Carte son indisponible : " + e.getMessage());
            }
            catch (Exception e)
            {
                if (running)
                    notifyErrorOnEdt("Erreur : " + e.getMessage());
            }
            finally
            {
                closeAll();
                // When not running, stop() has already set STOPPED.
                if (running)
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            // After an error, listeners see ERROR and then STOPPED, because the
                            // error callback was queued first. Skipped once another play or stop
                            // has cancelled this stream.
                            if (running && state != PlayerState.STOPPED)
                            {
                                listenStartMs = 0;
                                state = PlayerState.STOPPED;
                                notifyState();
                            }
                        }
                    });
                }
            }
        }

        // ------------------------------------------------------------------
        // Ouverture du flux réseau — suit les redirections HTTP (301/302/303/307/308)
        // ------------------------------------------------------------------

        /**
         * Ouvre le flux audio en suivant manuellement les redirections HTTP
         * (301/302/303/307/308) : le code HTTP est lu sans suivi automatique,
         * puis une nouvelle connexion est ouverte sur l'URL Location si besoin.
         *
         * @param rawUrl  URL à ouvrir
         * @param depth   Profondeur de récursion (max 8 redirections)
         * @return InputStream sur le flux audio, ou null en cas d'erreur (notifié EDT)
         */
        private InputStream openStream(String rawUrl, int depth) throws IOException
        {
            // depth starts at 0, so up to 8 redirects are followed and the 9th fails.
            if (depth > 8)
            {
                notifyErrorOnEdt("Trop de redirections (>8) pour ce flux.");
                return null;
            }

            URL u = new URL(rawUrl);
            // The cast accepts only http and https URLs. Any other scheme throws, and the generic
            // catch in run() reports it.
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(15000);   // 15 s pour se connecter au serveur
            conn.setReadTimeout(30000);      // 30 s sans données → SocketTimeoutException
            // Manual following also crosses http/https, which automatic following does not. It
            // also counts depth.
            conn.setInstanceFollowRedirects(false); // géré manuellement ci-dessous

            // User-Agent de VLC
            conn.setRequestProperty("User-Agent",
                "VLC/3.0.18 LibVLC/3.0.18");
            conn.setRequestProperty("Accept",
                "audio/mpeg, audio/aac, audio/ogg, audio/*, */*");
            conn.setRequestProperty("Accept-Language", "fr-FR,fr;q=0.9,en;q=0.8");
            // ICY-MetaData=1 : demande les métadonnées inline (titre du morceau en cours)
            conn.setRequestProperty("Icy-MetaData", "1");
            conn.setRequestProperty("Connection", "keep-alive");

            conn.connect();
            int code = conn.getResponseCode();

            // Suivi manuel des redirections 301 (permanent), 302 (temporaire),
            // 303 (See Other), 307/308 (Temporary/Permanent Redirect HTTP/1.1)
            if (code == HttpURLConnection.HTTP_MOVED_PERM
             || code == HttpURLConnection.HTTP_MOVED_TEMP
             || code == HttpURLConnection.HTTP_SEE_OTHER
             || code == 307 || code == 308)
            {
                String location = conn.getHeaderField("Location");
                conn.disconnect();
                if (location == null || location.isEmpty())
                {
                    notifyErrorOnEdt("Redirection sans URL destination.");
                    return null;
                }
                // Résoudre les redirections relatives ("/stream → http://host/stream")
                if (!location.startsWith("http"))
                    location = new URL(u, location).toString();
                return openStream(location, depth + 1);
            }

            // 206 Partial Content is accepted as a playable response.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
            {
                conn.disconnect();
                String msg;
                if (code == HttpURLConnection.HTTP_FORBIDDEN)
                    msg = "Acces refuse (HTTP 403) — ce flux bloque peut-etre les\nconnexions hors navigateur. Verifiez l'URL dans le catalogue.";
                else if (code == HttpURLConnection.HTTP_NOT_FOUND)
                    msg = "Flux introuvable (HTTP 404) — l'URL du flux a change.\nModifiez la station et mettez a jour l'URL.";
                else if (code == HttpURLConnection.HTTP_UNAVAILABLE)
                    msg = "Service indisponible (HTTP 503) — le serveur est surcharge.\nReessayez dans quelques instants.";
                else
                    msg = "Erreur HTTP " + code + " — impossible de se connecter a ce flux.";
                notifyErrorOnEdt(msg);
                return null;
            }

            // With icy-metaint, the server puts a metadata block after every metaint bytes of
            // audio; IcyMetadataStream hands the decoder the audio bytes alone.
            InputStream in = conn.getInputStream();
            int metaInt = conn.getHeaderFieldInt("icy-metaint", 0);
            if (metaInt > 0) in = new IcyMetadataStream(in, metaInt);

            // AudioSystem.getAudioInputStream needs mark/reset to probe the format, and
            // BufferedInputStream supplies it.
            return new BufferedInputStream(in, 65536);
        }

        private void notifyErrorOnEdt(final String msg)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // The user has moved on to another station or stopped: not this one's error.
                    if (!running) return;
                    state = PlayerState.ERROR;
                    notifyState();
                    notifyError(msg);
                }
            });
        }

        private void notifyUnsupportedFormat()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (!running) return;
                    state = PlayerState.ERROR;
                    notifyState();
                    notifyError(
                        "Format audio non supporte par les decodeurs installes.\n" +
                        "Les bibliotheques MP3 doivent etre placees dans lib/\n" +
                        "et incluses dans le classpath. Cf. README.txt.");
                }
            });
        }

        /**
         * Audio bytes of an ICY stream: each metadata block (one length byte, times 16 bytes of
         * text) is taken out, and its StreamTitle='...' goes to the listeners on the EDT.
         */
        private class IcyMetadataStream extends InputStream
        {
            private final InputStream in;
            private final int metaInt;
            private int audioLeft;

            IcyMetadataStream(InputStream in, int metaInt)
            {
                this.in = in;
                this.metaInt = metaInt;
                this.audioLeft = metaInt;
            }

            @Override
            public int read() throws IOException
            {
                byte[] one = new byte[1];
                return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException
            {
                if (audioLeft == 0)
                {
                    int size = in.read();
                    if (size == -1) return -1;
                    byte[] meta = new byte[size * 16];
                    new DataInputStream(in).readFully(meta);
                    Matcher m = STREAM_TITLE.matcher(new String(meta, StandardCharsets.UTF_8));
                    if (m.find()) notifyMetaOnEdt(m.group(1));
                    audioLeft = metaInt;
                }
                int n = in.read(b, off, Math.min(len, audioLeft));
                if (n > 0) audioLeft -= n;
                return n;
            }

            @Override
            public void close() throws IOException
            {
                in.close();
            }
        }

        private void notifyMetaOnEdt(final String title)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    notifyMeta(title);
                }
            });
        }

        /**
         * Called from both cancel() and the finally block. Fields are nulled after closing, so a
         * later call skips what is already closed.
         */
        private void closeAll()
        {
            if (line != null)
            {
                try { line.stop(); line.close(); } catch (Exception ignored) {}
                line = null;
            }
            if (inputStream != null)
            {
                try { inputStream.close(); } catch (Exception ignored) {}
                inputStream = null;
            }
        }
    }
}
