/*
 * Holds only a nested callback interface with one no-argument success method.
 */
package com.jalveza.util;

public class CityInformation {

    public interface ICityInformationCallback{
        void OnSucceed();
    }
}
