package drarelin;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.Random;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import drarelin.audio.RadioPlayer;
import drarelin.dao.RadioStationDAO;
import drarelin.service.RadioService;
import drarelin.ui.MainWindow;
import drarelin.ui.SplashScreen;
import drarelin.ui.Theme;

/**
 * Radio Manager — Point d'entree
 */
public class Main
{
	/**
	 * Shows the splash, then builds the main window. Must run off the Event Dispatch Thread,
	 * because the splash waits with invokeAndWait and sleeps on the calling thread.
	 */
	public static void main(String[] args)
	{
		// 1 chance sur 20 d'ouvrir le site de l'editeur dans le navigateur
		Random rn = new Random();
		// Roughly 1 launch in 20 opens the browser. The && short-circuits, so the desktop is
		// queried only on that draw, and only where the platform supports it (getDesktop throws
		// otherwise). A browse failure is printed and startup continues.
		if (rn.nextInt(20) == 0 && Desktop.isDesktopSupported() && (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)))
		{
			try {
				Desktop.getDesktop().browse(new URI("https://vendor.example/redirections.aspx?SOFTWARE=MR0"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		rn = null;

		// Application du Look & Feel systeme
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			
		}
		catch (Exception ignored) { }

		// Affiche le splash (bloquant) puis charge la fenetre principale sur l'EDT
		SplashScreen.showAndWait();
		// The theme is applied after the look and feel and before any window is built, so every
		// component picks it up.
		Theme.applyGlobalTheme();

		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				launch();
			}
		});
	}

	private static void launch()
	{
		// The data.dir system property overrides the default folder RadioManager/data under the
		// user's home directory.
		String dataDir = System.getProperty("data.dir",
				System.getProperty("user.home") + File.separator + "RadioManager"
				+ File.separator + "data");

		RadioStationDAO dao     = new RadioStationDAO(dataDir);
		RadioService    service = new RadioService(dao);
		RadioPlayer     player  = new RadioPlayer();
		MainWindow      window  = new MainWindow(service, player);
		window.setVisible(true);
	}
}
