package com.cyretia.liveline.Model;

import java.io.Serializable;

public class LiveCricket implements Serializable {
}
