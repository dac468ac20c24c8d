package drarelin.ui;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Écran de démarrage affichant splashimage.gif pendant {@value #DURATION_MS} ms.
 * <p>
 * Utilisation :
 * <pre>
 *     SplashScreen.showAndWait();
 * </pre>
 * La méthode bloque jusqu'à la fin de l'affichage puis retourne.
 */
public class SplashScreen extends JWindow {

    private static final int DURATION_MS = 3000;

    private SplashScreen() {
        URL imgUrl = getClass().getResource("/Images/splashimage.gif");
        if (imgUrl == null) return;

        ImageIcon icon = new ImageIcon(imgUrl);
        JLabel imgLabel = new JLabel(icon);
        imgLabel.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        setContentPane(imgLabel);
        pack();
        setLocationRelativeTo(null);        // centrer sur l'écran
        setAlwaysOnTop(true);
    }

    /**
     * Affiche le splash screen et bloque le thread appelant pendant DURATION_MS ms.
     * À appeler avant la construction des vraies fenêtres.
     */
    public static void showAndWait() {
        // One-element holder so the Runnable can hand back the window it creates on the EDT.
        final SplashScreen[] ref = new SplashScreen[1];

        // Créer et afficher sur l'EDT
        try {
            // Must be called off the EDT: invokeAndWait cannot run there, and the sleeps below
            // would freeze the UI.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override public void run() {
                    ref[0] = new SplashScreen();
                    // Width is non-zero only when the constructor found the image and ran pack(),
                    // so a missing image shows nothing.
                    if (ref[0].getWidth() > 0) { // seulement si l'image a été chargée
                        ref[0].setVisible(true);
                    }
                }
            });
        } catch (Exception ex) {
            // Returning here also skips the 3000 ms wait.
            return; // en cas d'erreur, on laisse l'appli démarrer normalement
        }

        // Attendre DURATION_MS sur le thread appelant
        try { Thread.sleep(DURATION_MS); } catch (InterruptedException ignored) {}

        // Cacher depuis l'EDT
        SwingUtilities.invokeLater(new Runnable() {
            @Override public void run() {
                // Runs even when the window was never shown; the full wait still happened.
                ref[0].setVisible(false);
                ref[0].dispose();
            }
        });

        // Léger délai pour laisser disparaître le splash avant d'afficher le reste
        try { Thread.sleep(80); } catch (InterruptedException ignored) {}
    }
}
