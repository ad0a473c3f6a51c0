<?xml version="1.0" encoding="UTF-8"?>
<!-- Zapisi dokumenata o diplomiranju kojima nedostaju podaci (dokument greske/greska) kao HTML:
     navedeni elementi nedostaje i prazni podaci zapisa. Parametar dokument imenuje vrstu dokumenta. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:param name="dokument">zapisnik</xsl:param>
  <xsl:template match="/greske">
    <html>
      <head><title>Nedostaju podaci</title></head>
      <body>
        <h2>Dokument (<xsl:value-of select="$dokument"/>) nije moguće ispisati: nedostaju podaci</h2>
        <xsl:for-each select="greska[* and (nedostaje or .//*[not(*) and not(normalize-space())])]">
          <h3>
            <xsl:value-of select="(.//JMBAG)[1]"/><xsl:text> </xsl:text>
            <xsl:value-of select="(.//imeStud)[1]"/><xsl:text> </xsl:text><xsl:value-of select="(.//prezStud)[1]"/>
          </h3>
          <ul>
            <xsl:for-each select="nedostaje"><li><xsl:value-of select="."/></li></xsl:for-each>
            <xsl:if test="not(nedostaje)">
              <xsl:for-each select=".//*[not(*) and not(normalize-space())]"><li><xsl:value-of select="local-name()"/></li></xsl:for-each>
            </xsl:if>
          </ul>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
