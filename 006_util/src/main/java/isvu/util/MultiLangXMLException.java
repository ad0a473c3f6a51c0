package isvu.util;

import org.w3c.dom.Document;

/**
 * Iznimka višejezičnog XML dokumenta: za zadani jezik nedostaju nazivi. Nosi dokument grešaka
 * (vidi {@link DataSourceServices#createErrorDocument(String)}) s popisom naziva koji nedostaju.
 */
public class MultiLangXMLException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Document unknownNames;

	public MultiLangXMLException(Document unknownNames) {
		super("Nedostaju nazivi na jeziku " + (unknownNames == null || unknownNames.getDocumentElement() == null ? "?"
				: unknownNames.getDocumentElement().getAttribute("oznJezik")) + ".");
		this.unknownNames = unknownNames;
	}

	/**
	 * @return dokument grešaka s nazivima koji nedostaju
	 */
	public Document getUnknownNames() {
		return unknownNames;
	}
}
