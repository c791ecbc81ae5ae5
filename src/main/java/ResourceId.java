/**
 * Holds a resource's name, description and unit; id and both positions start at -1.
 */
public class ResourceId {

	public String name;

	public String description;

	public String unit;

	public Long id;

	public Long posistion = new Long(-1);

	public Long default_posistion = new Long(-1);

	ResourceId() {
		id = new Long(-1);
	}
}
