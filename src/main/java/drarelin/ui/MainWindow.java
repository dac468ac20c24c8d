/*
 * Builds the application's main frame. A sidebar on the left switches a card area between four
 * panels, and a player bar sits along the bottom. The shared service and player are handed to the
 * panels as they are built. Navigation arrives from the sidebar as a section name and goes to
 * showSection. Closing the window stops the player, then ends the process.
 */
package drarelin.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JPanel;

import drarelin.audio.RadioPlayer;
import drarelin.service.RadioService;
import drarelin.ui.panels.CatalogPanel;
import drarelin.ui.panels.FavoritesPanel;
import drarelin.ui.panels.PlayerBarPanel;
import drarelin.ui.panels.SidebarPanel;
import drarelin.ui.panels.StationsPanel;
import drarelin.ui.panels.StatsPanel;

/** Fenetre principale de DrareLin */
public class MainWindow extends JFrame {

    /**
     * Passed to every child panel built in buildUI; the window itself uses player only to stop it
     * in onClose.
     */
    private final RadioService service;
    private final RadioPlayer  player;

    private StationsPanel   stationsPanel;
    private FavoritesPanel  favoritesPanel;
    private CatalogPanel    catalogPanel;
    private StatsPanel      statsPanel;
    private JPanel          cardPanel;
    private CardLayout      cardLayout;

    private PlayerBarPanel  playerBar;

    public MainWindow(RadioService service, RadioPlayer player) {
        super("RadioManager");
        this.service = service;
        this.player  = player;
        buildUI();
    }

    private void buildUI() {
        // Closing is routed through the listener to onClose so the player is stopped before the
        // frame goes away.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override public void windowClosing(WindowEvent e) { onClose(); }
        });

        setSize(1200, 760);
        setMinimumSize(new Dimension(900, 600));
        // A null component centres the frame on the screen.
        setLocationRelativeTo(null);

        // Icone
        URL iconUrl = getClass().getResource("/icon.png");
        // A missing resource gives null and leaves the default icon; any failure creating the
        // image is swallowed.
        if (iconUrl != null) {
            try { setIconImage(Toolkit.getDefaultToolkit().createImage(iconUrl)); }
            catch (Exception e) { /* ignore */ }
        }

        getContentPane().setBackground(Theme.BG_PANEL);
        getContentPane().setLayout(new BorderLayout());

        // Barre du player
        playerBar = new PlayerBarPanel(player, service);

        // Panels
        stationsPanel  = new StationsPanel(service, player, this, playerBar);
        // Only StationsPanel, built just above, receives the frame and the player bar, so
        // playerBar must exist before it.
        favoritesPanel = new FavoritesPanel(service, player);
        catalogPanel   = new CatalogPanel(service, player);
        statsPanel     = new StatsPanel(service);

        // CardLayout
        cardLayout = new CardLayout();
        cardPanel  = new JPanel(cardLayout);
        cardPanel.setBackground(Theme.BG_PANEL);
        // These names are the keys showSection receives from the sidebar; CardLayout.show ignores
        // a name not registered here.
        cardPanel.add(stationsPanel,  "stations");
        cardPanel.add(favoritesPanel, "favorites");
        cardPanel.add(catalogPanel,   "catalog");
        cardPanel.add(statsPanel,     "stats");

        // Sidebar gauche
        SidebarPanel sidebar = new SidebarPanel();
        sidebar.setNavListener(section -> showSection(section));

        JPanel main = new JPanel(new BorderLayout());
        main.setBackground(Theme.BG_PANEL);
        main.add(sidebar,   BorderLayout.WEST);
        main.add(cardPanel, BorderLayout.CENTER);

        getContentPane().add(main,      BorderLayout.CENTER);
        getContentPane().add(playerBar, BorderLayout.SOUTH);

        // The stations card is the one visible at start-up.
        cardLayout.show(cardPanel, "stations");
    }

    /**
     * Favorites and stats reload on every visit, after the card switch; stations and catalog are
     * shown without a refresh here.
     */
    private void showSection(String section) {
        cardLayout.show(cardPanel, section);
        if ("favorites".equals(section)) favoritesPanel.refresh();
        if ("stats".equals(section))     statsPanel.refresh();
    }

    /**
     * Order matters: stop playback, release the frame, then System.exit ends the JVM along with
     * any threads still running.
     */
    private void onClose() {
        player.stop();
        dispose();
        System.exit(0);
    }
}
