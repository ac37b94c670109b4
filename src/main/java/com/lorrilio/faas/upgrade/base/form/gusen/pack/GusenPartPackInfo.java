/*
 * Plain mutable record describing one pack part: identity strings (namespace, system, part),
 * several version strings, a date, a pack type string and an int flag. Each field has only a
 * getter and a setter with no checks, so unset strings stay null and packFlag stays 0 until
 * assigned.
 */
package com.lorrilio.faas.upgrade.base.form.gusen.pack;

public class GusenPartPackInfo {

  /**
   * Two named pack type strings; setPackType accepts any string, so nothing in this class ties
   * packType to either value.
   */
  public static final String FULL_PACK = "fullpack";
  public static final String UPGRADE_PACK = "upgradepack";

  private String namespace;
  private String systemId;
  private String gsMainVersion;
  private String gsDateVersion;
  private String prdVersion;
  private String runVersion;
  private String codeVersion;
  private String partId;
  private String date;
  private String packType;
  /**
   * A primitive int, so an unset flag reads as 0 and cannot be told apart from an explicit 0.
   */
  private int packFlag;

  public int getPackFlag() {
    return packFlag;
  }

  public void setPackFlag(int packFlag) {
    this.packFlag = packFlag;
  }

  public String getPackType() {
    return packType;
  }

  public void setPackType(String packType) {
    this.packType = packType;
  }

  public String getNamespace() {
    return namespace;
  }

  public String getGsMainVersion() {
    return gsMainVersion;
  }

  public String getGsDateVersion() {
    return gsDateVersion;
  }

  public String getPrdVersion() {
    return prdVersion;
  }

  public String getRunVersion() {
    return runVersion;
  }

  public String getCodeVersion() {
    return codeVersion;
  }

  public String getPartId() {
    return partId;
  }

  public String getDate() {
    return date;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  public void setGsMainVersion(String gsMainVersion) {
    this.gsMainVersion = gsMainVersion;
  }

  public void setGsDateVersion(String gsDateVersion) {
    this.gsDateVersion = gsDateVersion;
  }

  public void setPrdVersion(String prdVersion) {
    this.prdVersion = prdVersion;
  }

  public void setRunVersion(String runVersion) {
    this.runVersion = runVersion;
  }

  public void setCodeVersion(String codeVersion) {
    this.codeVersion = codeVersion;
  }

  public void setPartId(String partId) {
    this.partId = partId;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getSystemId() {
    return systemId;
  }

  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }
}
