package drarelin;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Splash screen fenêtre sans décoration affichée au démarrage.
 *
 * Usage :
 *   SplashScreen.showAndWait();  // bloquant : revient une fois le splash fermé
 */
public class SplashScreen extends JWindow
{
    private static final int DURATION_MS = 3000;

    private SplashScreen()
    {
        URL imgUrl = getClass().getResource("/Images/splashimage.gif");
        // With no image the window is left unpacked at zero size, so it is never shown, but the
        // caller still waits the full duration.
        if (imgUrl == null)
        {
            return;
        }
        ImageIcon icon = new ImageIcon(imgUrl);
        JLabel imgLabel = new JLabel(icon);
        imgLabel.setPreferredSize(
                new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        setContentPane(imgLabel);
        pack();
        setLocationRelativeTo(null);  // centré sur l'écran
        setAlwaysOnTop(true);
    }

    public static void showAndWait()
    {
        // A one-element array lets the anonymous Runnable hand the window back, since captured
        // locals must be effectively final.
        final SplashScreen[] ref = new SplashScreen[1];

        // Création et affichage sur l'EDT (bloquant)
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    ref[0] = new SplashScreen();
                    // Width is non-zero only when the constructor packed an image.
                    if (ref[0].getWidth() > 0) ref[0].setVisible(true);
                }
            });
        }
        catch (Exception ex)
        {
            // Skips both the wait and the close, because there may be no window to dispose.
            return;  // abandon du splash si sa création échoue
        }

        // Attendre la durée du splash ici, sur le thread appelant
        try { Thread.sleep(DURATION_MS); } catch (InterruptedException ignore) {}

        // Fermer proprement la fenêtre sur l'EDT avant de lancer MainWindow
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // ref[0] is set here, since invokeAndWait returned normally before this point.
                ref[0].setVisible(false);
                ref[0].dispose();
            }
        });

        // Laisser l'EDT traiter la suppression avant que Main.launch() continue
        try { Thread.sleep(80); } catch (InterruptedException ignore) {}
    }
}
