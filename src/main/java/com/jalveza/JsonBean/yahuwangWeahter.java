package com.jalveza.JsonBean;

/**
 * The second weather source held by RayWeatherMode; no member of it is read.
 */
public class yahuwangWeahter {
}
