/*
 * Immutable holder for two lists of sub-meshes and an int mode, with a flag that records whether
 * both lists are the same object.
 */
package unnamed;

/**
 * Data of a mesh.
 */
public final class MeshData {

  /**
   * Mesh data of a sub mesh.
   */
  public static final class SubMesh {

    public final int flags;
    public final int primitiveType;
    public final float[] positions;
    public final float[] textureCoordinates;

    public SubMesh(int primitiveType, int flags, float[] textureCoordinates, float[] positions) {
      super();
      this.primitiveType = primitiveType;
      // Requires textureCoordinates.length × 2 to equal positions.length × 3, so 12 texture floats
      // need 8 position floats. The long arithmetic keeps very large lengths from overflowing.
      Checks.checkArgument(textureCoordinates.length * 2L == positions.length * 3L);
      this.textureCoordinates = textureCoordinates;
      this.positions = positions;
      this.flags = flags;
    }
  }

  /**
   * A list of sub mesh.
   */
  public static final class SubMeshList {

    public final SubMesh[] subMeshes;

    public SubMeshList(SubMesh... subMeshes) {
      super();
      this.subMeshes = subMeshes;
    }
  }

  public final SubMeshList alternateMeshes;
  public final int mode;
  public final boolean sameMeshes;
  public final SubMeshList meshes;

  /**
   * Creates a new mesh data.
   */
  public MeshData(SubMeshList meshes, SubMeshList alternateMeshes, int mode) {
    super();
    this.meshes = meshes;
    this.alternateMeshes = alternateMeshes;
    this.mode = mode;
    // Compares references, so two distinct lists with equal contents still give false.
    this.sameMeshes = meshes == alternateMeshes;
  }
}
