/*
 * Abstract base giving each 3D entity a color and a legend, black and empty unless a constructor
 * sets them.
 */
import java.awt.Color;

public abstract class Object3D 
{
 public Color color;
 public String legend;
 public Object3D() 
 {
  color=Color.black;
  legend="";
 } 
 public Object3D(String l)
 {
  this();
  legend=l;
 }
 public Object3D(Color co)
 {
  color=co;
  legend="";
 }
 public Object3D(Color co,String l)
 {
  color=co;
  legend=l;
 }
}
