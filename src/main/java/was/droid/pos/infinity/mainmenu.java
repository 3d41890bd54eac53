package was.droid.pos.infinity;

// A module of the app that sales only names as a field type; its code is not part of this project.
public class mainmenu {
}
