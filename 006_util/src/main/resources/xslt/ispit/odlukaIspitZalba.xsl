<?xml version="1.0" encoding="UTF-8"?>
<!-- Odluke o ispitu po žalbi (isvu.util.xml.ispit.OdlukaIspitPovXML, vrsta ispita Ž) u XSL-FO, A4, jedna odluka po stranici. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:param name="naslov">ODLUKA O ISPITU PO ŽALBI</xsl:param>
  <xsl:template match="/odlukeIspitPov">
    <fo:root font-family="Helvetica" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="20mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <xsl:for-each select="odluka">
        <fo:page-sequence master-reference="A4">
          <fo:flow flow-name="xsl-region-body">
            <fo:block font-weight="bold"><xsl:value-of select="/odlukeIspitPov/magRed"/></fo:block>
            <fo:block font-weight="bold" space-after="2mm"><xsl:value-of select="/odlukeIspitPov/ustanovaNaziv"/></fo:block>
            <fo:block><xsl:value-of select="predBrojVrDokum"/></fo:block>
            <fo:block space-after="6mm">Datum: <xsl:value-of select="datumOdluka"/></fo:block>
            <fo:block space-after="4mm" text-align="justify"><xsl:value-of select="temeljVrDokum"/></fo:block>
            <fo:block font-size="13pt" font-weight="bold" text-align="center" space-after="5mm"><xsl:value-of select="$naslov"/></fo:block>
            <fo:block space-after="3mm">Ispit (ispitni rok <xsl:value-of select="/odlukeIspitPov/rok"/>) održat će se
              <xsl:value-of select="datumIspit"/><xsl:if test="string(satIspitOd)"> u <xsl:value-of select="satIspitOd"/> sati</xsl:if><xsl:if test="string(opisMjestoIspitPov)">, <xsl:value-of select="opisMjestoIspitPov"/></xsl:if>.</fo:block>
            <fo:block font-weight="bold" space-before="3mm" space-after="1mm">Studenti</fo:block>
            <xsl:for-each select="studenti/student">
              <fo:block><xsl:value-of select="position()"/>. <xsl:value-of select="imeStud"/><xsl:text> </xsl:text><xsl:value-of select="prezStud"/>
                (<xsl:value-of select="JMBAG"/>), <xsl:value-of select="nazPred"/></fo:block>
            </xsl:for-each>
            <fo:block font-weight="bold" space-before="4mm" space-after="1mm">Povjerenstvo</fo:block>
            <xsl:for-each select="povjerenstvo/clan">
              <fo:block><xsl:value-of select="@rbr"/>. <xsl:value-of select="."/></fo:block>
            </xsl:for-each>
            <fo:block space-before="15mm" text-align="end"><xsl:value-of select="nazDuznost"/></fo:block>
            <fo:block text-align="end"><xsl:value-of select="potpisnik"/></fo:block>
          </fo:flow>
        </fo:page-sequence>
      </xsl:for-each>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
