<?xml version="1.0" encoding="UTF-8"?>
<!-- Zapisnik o obrani diplomskog rada (isvu.util.xml.stud.ZapisnikODiplomskom) u XSL-FO, A4, jedan zapisnik po stranici. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/zapisnici">
    <fo:root font-family="Helvetica" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="20mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <xsl:for-each select="zapisnik">
        <fo:page-sequence master-reference="A4">
          <fo:flow flow-name="xsl-region-body">
            <fo:block font-weight="bold" space-after="2mm"><xsl:value-of select="ustanova/nazOrgJed"/></fo:block>
            <fo:block>Broj zapisnika: <xsl:value-of select="obrana/brZapisnik"/></fo:block>
            <fo:block font-size="13pt" font-weight="bold" text-align="center" space-before="6mm" space-after="6mm">ZAPISNIK O OBRANI DIPLOMSKOG RADA</fo:block>
            <fo:block space-after="2mm">Student: <xsl:value-of select="student/imeStud"/><xsl:text> </xsl:text><xsl:value-of select="student/prezStud"/> (JMBAG <xsl:value-of select="student/JMBAG"/>)</fo:block>
            <xsl:for-each select="studij/smjer">
              <fo:block><xsl:value-of select="nazTipSmjer"/>: <xsl:value-of select="nazSmjer"/></fo:block>
            </xsl:for-each>
            <fo:block space-before="3mm">Naslov rada: <xsl:value-of select="diplomskiRad/naslovTema"/></fo:block>
            <xsl:if test="string(diplomskiRad/nazPred)"><fo:block>Predmet: <xsl:value-of select="diplomskiRad/nazPred"/></fo:block></xsl:if>
            <fo:block>Mentor: <xsl:value-of select="diplomskiRad/mentor"/></fo:block>
            <xsl:if test="diplomskiRad/komentor"><fo:block><xsl:value-of select="diplomskiRad/komentor/@uloga"/>: <xsl:value-of select="diplomskiRad/komentor"/></fo:block></xsl:if>
            <fo:block>Ocjena rada: <xsl:value-of select="diplomskiRad/ocjenaRad"/></fo:block>
            <fo:block space-before="3mm">Obrana (<xsl:value-of select="obrana/@rbrObrana"/>.) održana je <xsl:value-of select="obrana/datumObrana"/>
              <xsl:if test="string(obrana/satObranaOd)"> u <xsl:value-of select="obrana/satObranaOd"/> sati</xsl:if>
              <xsl:if test="string(obrana/opisMjestoObrana)">, <xsl:value-of select="obrana/opisMjestoObrana"/></xsl:if>.</fo:block>
            <fo:block>Ocjena obrane: <xsl:value-of select="obrana/ocjenaObrana"/></fo:block>
            <fo:block space-before="20mm" text-align="end">Dekan</fo:block>
            <fo:block text-align="end"><xsl:value-of select="ustanova/dekan"/></fo:block>
          </fo:flow>
        </fo:page-sequence>
      </xsl:for-each>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
