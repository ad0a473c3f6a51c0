package hr.fer.zpm.app.standalone.gui.util;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * Mjerenje teksta za prelamanje redaka.
 */
public class StringWrapping {

	/**
	 * Vraća širinu teksta u točkama (pikselima) za zadani font ili font zadane komponente.
	 */
	public static int getStringWidth(String text, Object fontOrComponent) {
		if (text == null) {
			return 0;
		}
		Font font = null;
		if (fontOrComponent instanceof Font) {
			font = (Font) fontOrComponent;
		} else if (fontOrComponent instanceof Component) {
			font = ((Component) fontOrComponent).getFont();
		}
		if (font == null) {
			font = new Font("Dialog", Font.PLAIN, 12);
		}
		BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		FontMetrics fm = img.getGraphics().getFontMetrics(font);
		return fm.stringWidth(text);
	}
}
