package drarelin;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import drarelin.model.RadioStation;

/** Helpers shared by the tests: data folders, stations, and lookups in a Swing tree. */
final class TestSupport {

    private TestSupport() { }

    static String tempDataDir() throws IOException {
        File dir = Files.createTempDirectory("radiomanager").toFile();
        dir.deleteOnExit();
        return dir.getPath();
    }

    static RadioStation station(String name, String country, String category, String city, String url) {
        RadioStation s = new RadioStation(0, name, country, "Francais", category, url, "");
        s.setCity(city);
        return s;
    }

    /** Every component of the given type under root, in tree order. */
    static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(find((Container) c, type));
        }
        return found;
    }

    static JLabel label(Container root, String regex) {
        for (JLabel l : find(root, JLabel.class)) {
            if (l.getText() != null && l.getText().matches(regex)) return l;
        }
        throw new AssertionError("no label matching " + regex);
    }

    /** The "N / M stations" count of a list view. */
    static String count(Container root) {
        return label(root, "\\d+ / \\d+ stations").getText();
    }

    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : find(root, AbstractButton.class)) {
            if (text.equals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    /** Waits up to 15 s for cond, letting the Event Dispatch Thread run what was queued. */
    static void waitFor(BooleanSupplier cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            SwingUtilities.invokeAndWait(() -> { });
            SwingUtilities.invokeAndWait(() -> { });
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(50);
        }
    }
}
