/*
 * Shows the bottom playback bar with the current station's name, details and stream title, a
 * status label, a play/stop button and a volume control, all driven by RadioPlayer listener
 * callbacks. Each callback moves its work onto the event dispatch thread with invokeLater, and the
 * 800 ms Swing timer also fires there, so savedSessionMinutes and listenRecorded are only touched
 * on that one thread. A BUFFERING state opens a session and resets both fields. The first PLAYING
 * after it records one listen, and while playing the timer hands whole elapsed minutes to
 * RadioService as they accrue.
 */
package drarelin.ui.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import drarelin.audio.RadioPlayer;
import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.Theme;

/**
 * Barre de lecture persistante en bas de la fenêtre.
 */
public class PlayerBarPanel extends JPanel implements RadioPlayer.PlayerListener {

    private final RadioPlayer  player;
    private final RadioService service;

    private JLabel    stationName;
    private JLabel    stationInfo;
    private JLabel    statusLabel;
    private JLabel    metaLabel;
    private JLabel    volLabel;
    private JButton   playStopBtn;
    private JButton   muteBtn;
    private JSlider   volumeSlider;
    private Timer     liveTimer;
    /**
     * Flipped on each tick while playing, to alternate the filled and hollow LIVE marker.
     */
    private boolean   liveBlink = false;
    /**
     * The station the play button starts: the one handed to setCurrentStation, or the last one
     * the player started from any view.
     */
    private RadioStation currentStation;

    // Temps d'écoute de la session courante
    private int savedSessionMinutes = 0;
    /**
     * Set after recordListen, so a session records one listen even when PLAYING is reported more
     * than once before the next BUFFERING.
     */
    private boolean listenRecorded  = false;

    /**
     * The timer callback writes statusLabel, so buildUI has to run before startLiveTimer.
     */
    public PlayerBarPanel(RadioPlayer player, RadioService service) {
        this.player  = player;
        this.service = service;
        player.addListener(this);
        buildUI();
        startLiveTimer();
    }

    private void buildUI() {
        setBackground(new java.awt.Color(0xFA, 0xF7, 0xF2));
        setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Theme.BORDER_COLOR));
        setLayout(new BorderLayout(0, 0));
        setPreferredSize(new Dimension(0, 80));

        // ── GAUCHE : nom + catégorie + méta ─────────────────────────────
        JPanel infoPanel = new JPanel();
        infoPanel.setOpaque(false);
        infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));
        infoPanel.setBorder(Theme.padding(8, 16, 8, 16));
        infoPanel.setPreferredSize(new Dimension(300, 0));

        stationName = Theme.createLabel("Aucune station", Theme.FONT_H3, Theme.TEXT_PRIMARY);
        stationInfo = Theme.createLabel("", Theme.FONT_SMALL, Theme.TEXT_SECONDARY);
        metaLabel   = Theme.createLabel("", Theme.FONT_SMALL, Theme.ACCENT);

        infoPanel.add(Box.createVerticalGlue());
        infoPanel.add(stationName);
        infoPanel.add(stationInfo);
        infoPanel.add(metaLabel);
        infoPanel.add(Box.createVerticalGlue());

        add(infoPanel, BorderLayout.WEST);

        // ── CENTRE : statut + bouton lecture ────────────────────────────
        JPanel center = new JPanel(new FlowLayout(FlowLayout.CENTER, 16, 14));
        center.setOpaque(false);

        statusLabel = Theme.createLabel("ARRETE", Theme.FONT_H3, Theme.TEXT_MUTED);
        statusLabel.setPreferredSize(new Dimension(90, 28));
        statusLabel.setHorizontalAlignment(JLabel.CENTER);

        playStopBtn = Theme.createAccentButton("▶  Lire");
        playStopBtn.setPreferredSize(new Dimension(110, 36));
        // Stays disabled until a station is known through setCurrentStation or onStationChanged,
        // since doPlayStop has nothing to start before that.
        playStopBtn.setEnabled(false);
        playStopBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { doPlayStop(); }
        });

        center.add(statusLabel);
        center.add(playStopBtn);
        add(center, BorderLayout.CENTER);

        // ── DROITE : contrôle volume ─────────────────────────────────────
        JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 18));
        rightPanel.setOpaque(false);
        rightPanel.setPreferredSize(new Dimension(220, 0));

        muteBtn = Theme.createCtrlButton("Vol", 12);
        muteBtn.setForeground(Theme.TEXT_SECONDARY);
        muteBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { doMute(); }
        });

        volumeSlider = new JSlider(0, 100, 80);
        volumeSlider.setPreferredSize(new Dimension(110, 20));
        volumeSlider.setOpaque(false);
        applySliderUI(volumeSlider, Theme.ACCENT);
        volumeSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int v = volumeSlider.getValue();
                // Maps the slider range 0 to 100 onto 0.0 to 1.0: a value of 80 becomes 0.8f.
                player.setVolume(v / 100f);
                // This text follows the slider value, while doMute writes the same button from the
                // player's mute flag, so the label shows whichever changed last.
                muteBtn.setText(v == 0 ? "Mut" : "Vol");
            }
        });

        rightPanel.add(muteBtn);
        rightPanel.add(volumeSlider);
        add(rightPanel, BorderLayout.EAST);
    }

    // ── UI helpers ───────────────────────────────────────────────────────

    private void applySliderUI(JSlider slider, final java.awt.Color fill) {
        slider.setUI(new javax.swing.plaf.basic.BasicSliderUI(slider) {
            public void paintTrack(java.awt.Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // The track is a 4 px bar centered vertically: y is the middle of the track
                // rectangle minus half the bar height.
                int x = trackRect.x, y = trackRect.y + trackRect.height / 2 - 2;
                g2.setColor(Theme.SLIDER_TRACK);
                g2.fillRoundRect(x, y, trackRect.width, 4, 4, 4);
                // The filled part runs from the track start to the thumb center; with trackRect.x
                // 10, thumbRect.x 50 and a thumb width of 10 it is 45 px wide, and the fill is
                // skipped when the width is zero or less.
                int filled = thumbRect.x + thumbRect.width / 2 - x;
                if (filled > 0) { g2.setColor(fill); g2.fillRoundRect(x, y, filled, 4, 4, 4); }
            }
            public void paintThumb(java.awt.Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                int cx = thumbRect.x + thumbRect.width / 2, cy = thumbRect.y + thumbRect.height / 2;
                g2.setColor(java.awt.Color.WHITE);
                // Draws a 10 px white disc with a border, centered on the thumb rectangle whatever
                // that rectangle's size.
                g2.fillOval(cx - 5, cy - 5, 10, 10);
                g2.setColor(Theme.BORDER_COLOR);
                g2.drawOval(cx - 5, cy - 5, 10, 10);
            }
            // Left empty so no focus rectangle is painted around the slider.
            public void paintFocus(java.awt.Graphics g) {}
        });
    }

    // ── Live blink + enregistrement temps d'écoute ───────────────────────

    private void startLiveTimer() {
        liveTimer = new Timer(800, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RadioPlayer.PlayerState st = player.getState();
                // Only PLAYING blinks and counts time; in other states the label keeps the text
                // that onStateChanged set.
                if (st == RadioPlayer.PlayerState.PLAYING) {
                    liveBlink = !liveBlink;
                    statusLabel.setForeground(liveBlink ? Theme.COLOR_LIVE : Theme.TEXT_MUTED);
                    statusLabel.setText(liveBlink ? "● LIVE" : "○ LIVE");

                    // Accumulation du temps d'écoute
                    int elapsedMinutes = player.getListenSeconds() / 60;
                    // Integer division keeps only whole minutes: with 2 minutes already saved and
                    // 185 listened seconds, elapsedMinutes is 3, so 1 minute is added and
                    // savedSessionMinutes becomes 3; at 200 seconds nothing more is added.
                    if (elapsedMinutes > savedSessionMinutes) {
                        RadioStation cur = player.getCurrentStation();
                        // Without a current station the saved count is not advanced, so the
                        // pending minutes are added on a later tick once a station is reported.
                        if (cur != null) {
                            service.addListenMinutes(cur, elapsedMinutes - savedSessionMinutes);
                            savedSessionMinutes = elapsedMinutes;
                        }
                    }
                }
            }
        });
        liveTimer.start();
    }

    // ── API publique ─────────────────────────────────────────────────────

    public void setCurrentStation(RadioStation s) {
        // Keeps the station for the button and enables it. The labels are updated by
        // onStationChanged, once the station plays.
        currentStation = s;
        playStopBtn.setEnabled(s != null);
    }

    // ── Actions UI ───────────────────────────────────────────────────────

    private void doPlayStop() {
        RadioPlayer.PlayerState st = player.getState();
        if (st == RadioPlayer.PlayerState.PLAYING ||
            st == RadioPlayer.PlayerState.BUFFERING) {
            // BUFFERING counts as active, so the button also stops while buffering; every other
            // state, such as STOPPED or ERROR, leads to a new play.
            player.stop();
        } else {
            // Restarts the kept station, which onStationChanged replaces with each station the
            // player reports, and does nothing when none is known.
            if (currentStation != null) player.play(currentStation);
        }
    }

    private void doMute() {
        player.toggleMute();
        // The label follows the player's own mute flag after the toggle, not the slider value.
        muteBtn.setText(player.isMuted() ? "Mut" : "Vol");
        muteBtn.setForeground(player.isMuted() ? Theme.ACCENT2 : Theme.TEXT_SECONDARY);
    }

    // ── PlayerListener (→ EDT) ───────────────────────────────────────────

    public void onStateChanged(final RadioPlayer.PlayerState newState) {
        // The flags are computed into final locals before invokeLater so the runnable can capture
        // them; at most one is true, and any other state leaves the bar unchanged.
        final boolean playing  = newState == RadioPlayer.PlayerState.PLAYING;
        final boolean buffering= newState == RadioPlayer.PlayerState.BUFFERING;
        final boolean stopped  = newState == RadioPlayer.PlayerState.STOPPED;
        final boolean error    = newState == RadioPlayer.PlayerState.ERROR;

        SwingUtilities.invokeLater(new Runnable() { public void run() {
            if (buffering) {
                // Each buffering phase starts a new session: minutes are counted from zero again
                // and the listen is not yet recorded.
                savedSessionMinutes = 0;
                listenRecorded = false;
                statusLabel.setText("...");
                statusLabel.setForeground(Theme.COLOR_BUF);
                playStopBtn.setText("■  Stop");
            } else if (playing) {
                statusLabel.setText("● LIVE");
                statusLabel.setForeground(Theme.COLOR_LIVE);
                playStopBtn.setText("■  Stop");
                if (!listenRecorded) {
                    RadioStation cur = player.getCurrentStation();
                    if (cur != null) service.recordListen(cur);
                    listenRecorded = true;
                }
            } else if (stopped) {
                statusLabel.setText("ARRETE");
                statusLabel.setForeground(Theme.TEXT_MUTED);
                playStopBtn.setText("▶  Relancer");
            } else if (error) {
                statusLabel.setText("ERREUR");
                statusLabel.setForeground(Theme.ACCENT2);
                playStopBtn.setText("▶  Relancer");
            }
        }});
    }

    public void onStationChanged(final RadioStation station) {
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            currentStation = station;
            if (station == null) {
                stationName.setText("Aucune station");
                stationInfo.setText("");
                metaLabel.setText("");
                // A null station clears all three labels and disables the button, as at startup.
                playStopBtn.setEnabled(false);
            } else {
                stationName.setText(station.getName());
                // Builds the detail line from the category, then appends city, country and bitrate
                // when present: Jazz, Lyon, France and 128 give "Jazz  •  Lyon, France  •  128
                // kbps", and without a city it reads "Jazz, France".
                String info = station.getCategory();
                if (station.getCity() != null && !station.getCity().isEmpty())
                    info += "  •  " + station.getCity();
                if (station.getCountry() != null && !station.getCountry().isEmpty())
                    info += ", " + station.getCountry();
                if (station.getBitrate() > 0)
                    info += "  •  " + station.getBitrate() + " kbps";
                stationInfo.setText(info);
                // Clears the previous station's stream title until new metadata arrives.
                metaLabel.setText("");
                playStopBtn.setEnabled(true);
            }
        }});
    }

    public void onError(final String message) {
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            // Shows the message in a modal warning dialog placed over this bar.
            JOptionPane.showMessageDialog(PlayerBarPanel.this,
                    message, "Erreur audio", JOptionPane.WARNING_MESSAGE);
        }});
    }

    public void onMetadata(final String title) {
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            // Null or blank titles are ignored, so the previous title stays shown.
            if (title != null && !title.trim().isEmpty()) {
                String t = title.trim();
                // Titles over 55 characters are cut to 52 plus an ellipsis, so a 60-character
                // title shows its first 52 characters followed by the ellipsis.
                if (t.length() > 55) t = t.substring(0, 52) + "…";
                metaLabel.setText("♪  " + t);
            }
        }});
    }
}
