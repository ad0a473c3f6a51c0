package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Osnovni okvir aplikacije (prozor operacijskog sustava). Postaje glavni okvir aplikacije
 * ({@link GUIApplicationContext#getDefaultFrame()}); zatvaranje prozora prepušta metodi
 * {@link #exitApplication()}.
 */
public class BasicFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	public BasicFrame(String title) {
		super(title);
		GUIApplicationContext.setDefaultFrame(this);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exitApplication();
			}
		});
		// upotrebljivi dio zaslona (bez traka sustava): okviri zadataka dobivaju svu njegovu visinu
		Rectangle zaslon = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		setPreferredSize(new Dimension(Math.min(1280, zaslon.width), zaslon.height));
	}

	/**
	 * Završava rad aplikacije; podrazredi prije izlaska provjeravaju smije li se izaći.
	 */
	public void exitApplication() {
		dispose();
		System.exit(0);
	}
}
