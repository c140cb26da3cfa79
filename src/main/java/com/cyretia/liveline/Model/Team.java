package com.cyretia.liveline.Model;

import java.io.Serializable;

/** The team of one innings in the scorecard reply; the screens read nothing from it. */
public class Team implements Serializable {
}
