<?xml version="1.0" encoding="UTF-8"?>
<!-- Popis naziva koji na jeziku dokumenta nedostaju (dokument grešaka isvu.util.DataSourceServices) kao HTML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:template match="/nedostajuciNazivi">
    <html>
      <head><title>Nazivi koji nedostaju</title></head>
      <body>
        <h2>Nazivi koji nedostaju (jezik: <xsl:value-of select="@oznJezik"/>)</h2>
        <p>Dokument se ne može stvoriti dok se ne unesu sljedeći nazivi, odnosno podaci.</p>
        <xsl:for-each select="tablica">
          <h3>Tablica <xsl:value-of select="@naziv"/></h3>
          <xsl:for-each select="stupac">
            <table border="1" cellpadding="3" cellspacing="0">
              <tr><th colspan="2">
                <xsl:choose>
                  <xsl:when test="@tablicaNaziva">Naziv <xsl:value-of select="@naziv"/> (tablica <xsl:value-of select="@tablicaNaziva"/>)</xsl:when>
                  <xsl:otherwise>Podatak <xsl:value-of select="@naziv"/></xsl:otherwise>
                </xsl:choose>
              </th></tr>
              <xsl:for-each select="padez/neopisanaVrijednost | nepoznataVrijednost">
                <tr>
                  <td><xsl:if test="../@oznPadez">padež <xsl:value-of select="../@oznPadez"/></xsl:if></td>
                  <td><xsl:for-each select="kljuc"><xsl:value-of select="@stupac"/> = <xsl:value-of select="@vrijednost"/><xsl:if test="position() != last()">, </xsl:if></xsl:for-each></td>
                </tr>
              </xsl:for-each>
            </table>
            <br/>
          </xsl:for-each>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
