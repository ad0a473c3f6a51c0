<?xml version="1.0" encoding="UTF-8"?>
<!-- Ispisnica (isvu.util.stud.Ispisnica, predložak xml/stud/ispisnicaTemplate.xml) u XSL-FO, A4. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/ispisnica">
    <fo:root font-family="Helvetica" font-size="11pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="25mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body">
          <xsl:if test="string(urudzbeniBroj)"><fo:block space-after="8mm">Urudžbeni broj: <xsl:value-of select="urudzbeniBroj"/></fo:block></xsl:if>
          <fo:block font-size="14pt" font-weight="bold" text-align="center" space-after="10mm">ISPISNICA</fo:block>
          <fo:block space-after="3mm"><xsl:value-of select="studVU/imeStud"/><xsl:text> </xsl:text><xsl:value-of select="studVU/prezStud"/>,
            JMBAG <xsl:value-of select="studVU/JMBAG"/>, ispisuje se sa studija
            <xsl:if test="string(nazivRazineStudija)"><xsl:value-of select="nazivRazineStudija"/></xsl:if>:</fo:block>
          <xsl:for-each select="upisaniSmjerovi/smjer">
            <fo:block margin-left="5mm"><xsl:value-of select="nazTipSmjer"/>: <xsl:value-of select="nazSmjer"/></fo:block>
          </xsl:for-each>
          <fo:block space-before="25mm" text-align="end"><xsl:value-of select="paramPotvrdaVU/naslovPotpisnika"/></fo:block>
          <fo:block text-align="end"><xsl:value-of select="paramPotvrdaVU/imePotpisnika"/></fo:block>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
