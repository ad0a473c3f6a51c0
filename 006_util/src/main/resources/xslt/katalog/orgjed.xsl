<?xml version="1.0" encoding="UTF-8"?>
<!-- Ustrojstvena struktura (isvu.util.xml.katalog.OrgJedXmlReport) kao HTML stablo. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:template match="/orgJedStruktura">
    <html>
      <head><title><xsl:value-of select="orgJed/nazOrgJed"/></title></head>
      <body>
        <h2><xsl:value-of select="orgJed/nazOrgJed"/></h2>
        <ul><xsl:apply-templates select="orgJed"/></ul>
      </body>
    </html>
  </xsl:template>
  <xsl:template match="orgJed">
    <li>
      <b><xsl:value-of select="nazOrgJed"/></b>
      <xsl:if test="string(kratOrgJed)"> (<xsl:value-of select="kratOrgJed"/>)</xsl:if>
      <xsl:if test="string(ulicaBr)"><br/><xsl:value-of select="ulicaBr"/><xsl:text> </xsl:text><xsl:value-of select="postOzn"/></xsl:if>
      <xsl:if test="string(telOrgJed)"><br/>tel. <xsl:value-of select="telOrgJed"/></xsl:if>
      <xsl:if test="string(faksOrgJed)"><br/>faks <xsl:value-of select="faksOrgJed"/></xsl:if>
      <xsl:if test="string(emailOrgJed)"><br/><a href="mailto:{emailOrgJed}"><xsl:value-of select="emailOrgJed"/></a></xsl:if>
      <xsl:if test="string(urlOrgJed)"><br/><a href="{urlOrgJed}"><xsl:value-of select="urlOrgJed"/></a></xsl:if>
      <xsl:if test="podOrgJed/orgJed"><ul><xsl:apply-templates select="podOrgJed/orgJed"/></ul></xsl:if>
    </li>
  </xsl:template>
</xsl:stylesheet>
