// Stand-in for the vivo ad SDK (not served by any registry here): location handed over by VCustomController.
package com.vivo.mobilead.model;

public class VLocation {
}
