// Stand-in for the UC ad SDK's ad controller type (see cn.sirius.nga.NGASDK).
package cn.sirius.nga.properties;

public interface NGAdController {
}
