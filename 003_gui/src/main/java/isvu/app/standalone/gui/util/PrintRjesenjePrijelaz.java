/*
 * Builds a PDF through RjesenjePrelaz.getPdfFile for the given JMBAG, sifVU, paralelniStudij and
 * akGodina and opens it with OSCall.startBrowser, showing failures in a message dialog on the
 * calling frame. When generation raises MultiLangXMLException, it instead renders the exception's
 * unknown names through an XSLT sheet into a temporary HTML page and opens that.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.xml.XML2HTMLConverter;

import isvu.util.MultiLangXMLException;
import isvu.util.ResourceManager;
import isvu.util.rjesenje.RjesenjePrelaz;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.transform.TransformerException;

public class PrintRjesenjePrijelaz {
    /**
     * Static fields hold the arguments of the latest call; each call overwrites them before use.
     */
    private static CharField JMBAG;
    private static IntegerField sifVU;
    private static CharField paralelniStudij;
    private static SmallintField akGodina;

    /**
     * Throws no checked exceptions: SQL errors are shown as text from DbManager.interpret, and
     * CustomException is shown with its message.
     */
    public static void IspisiRjesenjePrijelaz( ClassicFormFrame frameCall, CharField p_JMBAG, IntegerField p_sifVU, CharField p_paralelniStudij, SmallintField p_akGodina ) {
        JMBAG = p_JMBAG;
        sifVU = p_sifVU;
        paralelniStudij = p_paralelniStudij;
        akGodina = p_akGodina;

        try {
            String pdfFile = RjesenjePrelaz.getPdfFile(JMBAG, sifVU, paralelniStudij, akGodina);
            OSCall.startBrowser(pdfFile);
        } catch (SQLException e) {
            MessageDialog.error(frameCall, DbManager.interpret(e));
        } catch ( CustomException e ) {
            MessageDialog.error(frameCall, "Za vrijeme stvaranja dokumenta dogodila se nepredviđena pogreška: \n" + e.getMessage());
        } catch ( MultiLangXMLException e ){
            // IOException or TransformerException while building or opening the HTML page is only
            // reported in a dialog and goes no further.
            try {
                String htmlFile = PropertyManager.getTempPath("rjesenjeLangErr.html");
                XML2HTMLConverter.transform(
                    e.getUnknownNames(),
                    ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"),
                    htmlFile);
                OSCall.startBrowser(htmlFile);
            } catch ( IOException e1 ) {
                MessageDialog.error( frameCall, "Za vrijeme otvaranja html dokumenta s opisom nepostojećih nazivadogodila se nepredviđena pogreška: \n" + e1.getMessage() );
            } catch ( TransformerException e1 ) {
                MessageDialog.error( frameCall, "Za vrijeme stvaranja html dokumenta s opisom nepostojećih nazivadogodila se nepredviđena pogreška: \n" + e1.getMessage() );
            }
        }
    }
}
