/*
 * Shows a scrolling column of labels with the station and favourite totals, the most listened
 * stations, and counts per category and per country, all read from RadioService. The constructor
 * builds the fixed header and the scroll area once and then fills them through refresh. Each
 * refresh empties the content panel and re-adds every label in display order.
 */
package drarelin.ui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import drarelin.model.RadioStation;
import drarelin.service.RadioService;
import drarelin.ui.Theme;

/**
 * Shows the statistics computed by RadioService. MainWindow calls refresh each time the view is
 * shown, so the figures follow stations.csv.
 */
public class StatsPanel extends JPanel {

    private final RadioService service;
    private final JPanel       content;

    public StatsPanel(RadioService service) {
        this.service = service;
        // The content panel must exist before buildUI runs, because buildUI wraps it in the scroll
        // pane and calls refresh, which fills it.
        this.content = new JPanel();
        buildUI();
    }

    private void buildUI() {
        setBackground(Theme.BG_PANEL);
        setLayout(new BorderLayout());

        // Header
        JPanel header = new JPanel(new BorderLayout());
        header.setBackground(Theme.BG_DARK);
        header.setBorder(Theme.padding(10, 16));
        header.add(Theme.createLabel("# Statistiques",
                Theme.FONT_TITLE, Theme.TEXT_PRIMARY), BorderLayout.WEST);
        add(header, BorderLayout.NORTH);

        content.setBackground(Theme.BG_PANEL);
        // A vertical BoxLayout stacks the labels in the order they are added, so the order of the
        // calls in refresh is the order on screen.
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.setBorder(Theme.padding(12, 18));
        JScrollPane scroll = new JScrollPane(content);
        scroll.setBorder(null);
        scroll.getViewport().setBackground(Theme.BG_PANEL);
        add(scroll, BorderLayout.CENTER);

        refresh();
    }

    /** Re-reads every figure from the service and rebuilds the view. */
    public void refresh() {
        // Without removeAll, each refresh would append a second copy of every figure below the
        // first.
        content.removeAll();
        line("Stations : " + service.getAllStations().size()
                + "    Favoris : " + service.getFavorites().size(), Theme.FONT_H3, Theme.TEXT_PRIMARY);

        section("Les plus ecoutees");
        // The service is given a limit of 10. Each line shows the name, the listen count and the
        // formatted listening time.
        for (RadioStation s : service.getMostListened(10)) {
            line(s.getName() + "  —  " + s.getListenCount() + " ecoute(s)  •  "
                    + s.getFormattedListenTime(), Theme.FONT_BODY, Theme.TEXT_PRIMARY);
        }
        section("Par categorie");
        counts(service.getCountByCategory());
        section("Par pays");
        counts(service.getCountByCountry());

        // Labels added to a container already on screen are laid out only after revalidate;
        // repaint clears the pixels of the labels that were removed.
        content.revalidate();
        content.repaint();
    }

    private void counts(Map<String, Integer> map) {
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            // Lines follow the iteration order of the map the service returns.
            line(e.getKey() + " : " + e.getValue(), Theme.FONT_BODY, Theme.TEXT_SECONDARY);
        }
    }

    private void section(String title) {
        // A label holding a single space still has the height of a line of text, so it acts as a
        // blank gap before each heading.
        line(" ", Theme.FONT_SMALL, Theme.TEXT_MUTED);
        line(title, Theme.FONT_H2, Theme.ACCENT);
    }

    private void line(String text, Font font, Color color) {
        content.add(Theme.createLabel(text, font, color));
    }
}
