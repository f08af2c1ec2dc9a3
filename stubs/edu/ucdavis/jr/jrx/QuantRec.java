// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

/**
 * One arm of an input statement: the capability it receives from, the number its switch case
 * uses, and its place in the statement's armArray.
 */
public class QuantRec {

  public Cap_ext theCap;
  final int opNum;
  final int armArrayIndex;

  public QuantRec(Cap_ext theCap, int opNum, int armArrayIndex) {
    this.theCap = theCap;
    this.opNum = opNum;
    this.armArrayIndex = armArrayIndex;
  }
}
