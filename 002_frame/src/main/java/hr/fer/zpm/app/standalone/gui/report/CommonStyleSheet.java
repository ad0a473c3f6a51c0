package hr.fer.zpm.app.standalone.gui.report;

import java.awt.print.Paper;

/**
 * Zajednička osnova tekstualnih izvješća (izgled stranice). Izvješća je proširuju i odabiru
 * papir jednom od ugniježđenih klasa ({@link A4PortraitPaper}, {@link A4LandscapePaper}) ili
 * vlastitim podrazredom {@link CommonStyleSheetPaper}.
 */
public class CommonStyleSheet {
	/** Točaka (1/72 inča) u milimetru. */
	public static final double MM = 72.0 / 25.4;

	public CommonStyleSheet() {
	}

	/**
	 * Papir izvješća; pamti izvješće kojem pripada.
	 */
	public static class CommonStyleSheetPaper extends Paper {
		/** Izvješće kojem papir pripada. */
		protected CommonStyleSheet styleSheet;

		public CommonStyleSheetPaper(CommonStyleSheet styleSheet) {
			this.styleSheet = styleSheet;
		}

		/**
		 * Vraća true ako se stranica ispisuje položeno (landscape).
		 */
		public boolean isLandscape() {
			return getWidth() > getHeight();
		}

		public CommonStyleSheet getStyleSheet() {
			return styleSheet;
		}
	}

	/**
	 * Uspravni A4 (210 x 297 mm) s rubovima od 15 mm.
	 */
	public static class A4PortraitPaper extends CommonStyleSheetPaper {
		public A4PortraitPaper(CommonStyleSheet styleSheet) {
			super(styleSheet);
			setSize(210 * MM, 297 * MM);
			setImageableArea(15 * MM, 15 * MM, 180 * MM, 267 * MM);
		}

		@Override
		public boolean isLandscape() {
			return false;
		}
	}

	/**
	 * Položeni A4 (297 x 210 mm) s rubovima od 15 mm.
	 */
	public static class A4LandscapePaper extends CommonStyleSheetPaper {
		public A4LandscapePaper(CommonStyleSheet styleSheet) {
			super(styleSheet);
			setSize(297 * MM, 210 * MM);
			setImageableArea(15 * MM, 15 * MM, 267 * MM, 180 * MM);
		}

		@Override
		public boolean isLandscape() {
			return true;
		}
	}
}
