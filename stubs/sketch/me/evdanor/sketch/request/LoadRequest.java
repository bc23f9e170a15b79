/*
 * Stand-in for the Sketch image library's LoadRequest, written from the decode package's callers:
 * one image being loaded, with the settings it is loaded under.
 */
package me.evdanor.sketch.request;

import me.evdanor.sketch.Configuration;

/**
 * A load of one image: the uri it reads, the options it is shown with and the configuration it
 * runs under.
 */
public interface LoadRequest {

    String getUri();

    DisplayOptions getOptions();

    Configuration getConfiguration();
}
