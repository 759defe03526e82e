/*
 * Declares an empty class with no fields or methods.
 */
package br.com.fenvitia.jshtv.models.exoplayer;

public class VodControlModel {
}
