/*
 * Stand-in for the map SDK's Overlay (the SDK is not available): a layer that a MapView keeps in
 * its overlay list. Nothing is drawn.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
